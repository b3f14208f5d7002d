/*
 * Holds one TransactionPanel fixed at construction and does no work of its own, so any behaviour
 * for these actions lives in onNewPosition, which receives the event unchanged.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays save button actions to onNewPosition on the TransactionPanel.
 */
class PositionViewSaveListener implements  ActionListener {
    final TransactionPanel transactionPanel;
    
    PositionViewSaveListener(TransactionPanel transactionPanel){
        this.transactionPanel = transactionPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        transactionPanel.onNewPosition(evt);
    }
}
