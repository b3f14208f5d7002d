/*
 * Creates a PriorityFrame and shows it via AppConfig2's showDialogFrame, which takes only the
 * component, the localized title and one flag, unlike most sibling openers.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.tools.PriorityFrame;
import java.util.ResourceBundle;

class OpenImportance implements Runnable {

    final BisApp app;

    OpenImportance(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        PriorityFrame frm = new PriorityFrame();
        AppConfig2.getInstance().showDialogFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("WICHTIGKEIT_VERWALTEN"), true);
    }
}
