/*
 * Each run builds a new StapelBuchungFrame and passes it to AppConfig2 for display, titled with
 * the localized TRANSAKTIONEN-STAPELBUCHUNG text read from the BisApp resource bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.ttb.transaction.StapelBuchungFrame;
import java.util.ResourceBundle;

class OpenStapelBuchung implements Runnable {

    final BisApp app;

    OpenStapelBuchung(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        final StapelBuchungFrame frm = new StapelBuchungFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("TRANSAKTIONEN-STAPELBUCHUNG"), true, 800, 600, true, true, true, true);
    }
}
