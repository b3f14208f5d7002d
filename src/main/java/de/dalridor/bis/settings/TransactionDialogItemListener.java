package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTransactionDialogMenuClicked and keeps no state.
 */
class TransactionDialogItemListener implements ActionListener {
    final BisApp app;

    /**
     * Fixed at construction; the event reaches BisApp unchanged, without copying or filtering.
     */
    TransactionDialogItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTransactionDialogMenuClicked(e);
    }
}
