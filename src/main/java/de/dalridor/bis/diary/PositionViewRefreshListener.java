/*
 * Holds one TransactionPanel fixed at construction and does no work of its own, so any behaviour
 * for these actions lives in onCopyAsSell, which receives the event unchanged.
 */
package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays refresh button actions to onCopyAsSell on the TransactionPanel.
 */
class PositionViewRefreshListener  implements ActionListener {
    final TransactionPanel transactionPanel;
    
    PositionViewRefreshListener(TransactionPanel transactionPanel){
        this.transactionPanel = transactionPanel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        transactionPanel.onCopyAsSell(evt);
    }
}
