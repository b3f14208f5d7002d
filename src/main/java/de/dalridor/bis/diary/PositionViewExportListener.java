/*
 * Holds one TransactionPanel fixed at construction and does no work of its own; whatever the
 * action does lives entirely in onClosePosition, which receives the event unchanged.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays export button actions to onClosePosition on the TransactionPanel.
 */
class PositionViewExportListener implements  ActionListener {
    final TransactionPanel transactionPanel;
    
    PositionViewExportListener(TransactionPanel transactionPanel){
        this.transactionPanel = transactionPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        transactionPanel.onClosePosition(evt);
    }
}
