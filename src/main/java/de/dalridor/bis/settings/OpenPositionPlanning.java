/*
 * Creates a new PositionPlanFrame, referenced by its fully qualified name, on each run and passes
 * it to AppConfig2 for display under the localized POSITIONS_PLANUNG title from the BisApp bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.plan.PositionPlanFrame;
import java.util.ResourceBundle;

class OpenPositionPlanning implements Runnable {

    final BisApp app;

    OpenPositionPlanning(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        de.dalridor.bis.plan.PositionPlanFrame frm = new de.dalridor.bis.plan.PositionPlanFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("POSITIONS_PLANUNG"), true, 800, 600, true, true, true, true);
    }
}
