package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTradingPlanClicked and keeps no state.
 */
class TradingPlanButtonListener implements ActionListener {
    final BisApp app;

    /**
     * Set once by the constructor; all button clicks go to this same BisApp instance.
     */
    TradingPlanButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTradingPlanClicked(e);
    }
}
