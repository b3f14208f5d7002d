/*
 * Creates a new SollplanungFrame, referenced by its fully qualified name, on each run and shows it
 * through AppConfig2, titled from the BisApp bundle's SOLLPLANUNG key.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.soll.SollplanungFrame;
import java.util.ResourceBundle;

class OpenSollplanung implements Runnable {

    final BisApp app;

    OpenSollplanung(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        de.dalridor.bis.soll.SollplanungFrame frm = new de.dalridor.bis.soll.SollplanungFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("SOLLPLANUNG"), true, 780, 480, true, true, true, true);
    }
}
