package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTransactionsItemClicked and keeps no state.
 */
class TransactionsButtonListener implements ActionListener {
    final BisApp app;

    /**
     * Set once; a null app fails only when the first button click arrives.
     */
    TransactionsButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTransactionsItemClicked(e);
    }
}
