package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTransactionDialogClicked and keeps no state.
 */
class TransactionDialogPopupListener implements ActionListener {
    final BisApp app;

    TransactionDialogPopupListener(BisApp app) {
        this.app = app;
    }

    /**
     * The event is passed as received, so its source is still available in BisApp.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTransactionDialogClicked(e);
    }
}
