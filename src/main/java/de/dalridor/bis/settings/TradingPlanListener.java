package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards trading plan actions unchanged to BisApp.onTradingPlan; holds no own state.
 */
class TradingPlanListener implements ActionListener {

    final BisApp app;

    TradingPlanListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTradingPlan(e);
    }
}
