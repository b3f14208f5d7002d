package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards trading plan actions unchanged to BisApp.onTradingPlanMenuClicked; holds no own state.
 */
class TradingPlanItemListener implements ActionListener {

    final BisApp app;

    /**
     * A null app is accepted here and only fails with a NullPointerException on the first action.
     */
    TradingPlanItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTradingPlanMenuClicked(e);
    }
}
