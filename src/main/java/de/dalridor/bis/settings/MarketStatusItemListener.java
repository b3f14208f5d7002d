/*
 * Relays each action event, unchanged, to the market status handler of the BisApp passed to the
 * constructor.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.onMarketStatusClicked.
 */
class MarketStatusItemListener implements ActionListener {
    final BisApp app;

    MarketStatusItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMarketStatusClicked(e);
    }
}
