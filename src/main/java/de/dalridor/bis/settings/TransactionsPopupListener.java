package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTransactionsClicked and keeps no state.
 */
class TransactionsPopupListener implements ActionListener {
    final BisApp app;

    /**
     * Fixed at construction; every popup action reaches this same BisApp instance.
     */
    TransactionsPopupListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTransactionsClicked(e);
    }
}
