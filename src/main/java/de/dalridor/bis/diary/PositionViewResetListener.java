/*
 * Holds one TransactionPanel fixed at construction and does no work of its own, so any behaviour
 * for these actions lives in onPrintTable, which receives the event unchanged.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays reset actions to onPrintTable on the TransactionPanel.
 */
class PositionViewResetListener implements  ActionListener {
    final TransactionPanel transactionPanel;
    
    PositionViewResetListener(TransactionPanel transactionPanel){
        this.transactionPanel = transactionPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        transactionPanel.onPrintTable(evt);
    }
};
