package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Reacts on mouse press, not click, and forwards to onTableClick.
 */
class PositionViewPressListener extends MouseAdapter {
    final TransactionPanel transactionPanel;
    
    PositionViewPressListener(TransactionPanel transactionPanel){
        this.transactionPanel = transactionPanel;
    }

    @Override
    public void mousePressed(MouseEvent evt) {
        transactionPanel.onTableClick(evt);
    }
}
