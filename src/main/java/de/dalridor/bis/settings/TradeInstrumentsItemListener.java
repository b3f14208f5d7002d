package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTradeInstrumentsClicked and keeps no state.
 */
class TradeInstrumentsItemListener implements ActionListener {
    final BisApp app;

    TradeInstrumentsItemListener(BisApp app) {
        this.app = app;
    }

    /**
     * The event is passed as received, so its source and command are still available in BisApp.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTradeInstrumentsClicked(e);
    }
}
