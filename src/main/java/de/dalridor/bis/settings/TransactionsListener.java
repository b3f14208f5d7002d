package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards transactions actions unchanged to BisApp.onTransactions; holds no own state.
 */
class TransactionsListener implements ActionListener {

    final BisApp app;

    TransactionsListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTransactions(e);
    }
}
