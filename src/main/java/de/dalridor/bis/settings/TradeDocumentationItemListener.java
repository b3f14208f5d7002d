package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTradeRevenueClicked and keeps no state.
 */
class TradeDocumentationItemListener implements ActionListener {
    final BisApp app;

    /**
     * Set once; a null app fails only when the first event is forwarded.
     */
    TradeDocumentationItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTradeRevenueClicked(e);
    }
}
