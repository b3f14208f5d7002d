/*
 * Each run builds a new TargetManagerFrame and passes it to the AppConfig2 singleton for display,
 * titled with the ZIELE_VERWALTEN text from the BisApp bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.tools.TargetManagerFrame;
import java.util.ResourceBundle;

class OpenGoals implements Runnable {

    final BisApp app;

    OpenGoals(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        TargetManagerFrame frm = new TargetManagerFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ZIELE_VERWALTEN"), true, 800, 600, true, true, true, true);
    }
}
