/*
 * Builds a new PriorityFrame2 and shows it via AppConfig2's showDialogFrame rather than the
 * configured-frame path, titled from the BisApp bundle's PRIORITAETEN_VERWALTEN key.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.tools.PriorityFrame2;
import java.util.ResourceBundle;

class OpenPriorities implements Runnable {

    final BisApp app;

    OpenPriorities(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        PriorityFrame2 frm = new PriorityFrame2();
        AppConfig2.getInstance().showDialogFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("PRIORITAETEN_VERWALTEN"), true);
    }
}
