/*
 * Builds a new DepotReportPanel on each run and hands it to AppConfig2's showConfiguredFrame for
 * display, titled with the RELATIVE_PERFORMANCE text from the BisApp resource bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.chart.DepotReportPanel;
import java.util.ResourceBundle;

class OpenRelativePerformance implements Runnable {

    final BisApp app;

    OpenRelativePerformance(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        DepotReportPanel plotPanel = new DepotReportPanel();
        AppConfig2.getInstance().showConfiguredFrame(plotPanel, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("RELATIVE_PERFORMANCE"), true, 990, 619, true, true, true, true);
    }
}
