/*
 * Each run builds a new StrategyPlanPanel and hands it to the AppConfig2 singleton for display,
 * titled with the STRATEGISCHE_PLANUNG text from the BisApp resource bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.plan.StrategyPlanPanel;
import java.util.ResourceBundle;

class OpenStrategicPlanning implements Runnable {

    final BisApp app;

    OpenStrategicPlanning(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        StrategyPlanPanel frm = new StrategyPlanPanel();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("STRATEGISCHE_PLANUNG"), true, 800, 600, true, true, true, true);
    }
}
