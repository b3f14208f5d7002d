/*
 * Holds one TransactionPanel fixed at construction and does no work of its own, so any behaviour
 * for these actions lives in onCopyAsBuy, which receives the event unchanged.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays command button actions to onCopyAsBuy on the TransactionPanel.
 */
class PositionViewCommandListener implements ActionListener {
    final TransactionPanel transactionPanel;
    
    PositionViewCommandListener(TransactionPanel transactionPanel){
        this.transactionPanel = transactionPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        transactionPanel.onCopyAsBuy(evt);
    }
}
