/*
 * Builds a new TradingPlanFrame on each run and hands it to the AppConfig2 singleton for display,
 * titled with the localized TRADINGPLAN text from the BisApp bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.plan.TradingPlanFrame;
import java.util.ResourceBundle;

class OpenTradingPlan implements Runnable {

    final BisApp app;

    OpenTradingPlan(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        TradingPlanFrame frm = new TradingPlanFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("TRADINGPLAN"), true, 800, 600, true, true, true, true);
    }
}
