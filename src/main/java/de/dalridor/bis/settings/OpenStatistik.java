/*
 * Creates a new DepotPanel on each run and passes it to AppConfig2's showConfiguredFrame, which
 * shows it under the localized STATISTIK title from the BisApp bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.depotdate.DepotPanel;
import java.util.ResourceBundle;

class OpenStatistik implements Runnable {

    final BisApp app;

    OpenStatistik(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        DepotPanel depotPanel = new DepotPanel();
        AppConfig2.getInstance().showConfiguredFrame(depotPanel, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("STATISTIK"), true, 990, 530, true, true, true, true);
    }
}
