package de.dalridor.bis.diary;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property events unchanged to the TransactionPanel's own propertyChange.
 */
class PositionViewPropertyListener implements PropertyChangeListener {
    final TransactionPanel transactionPanel;
    
    PositionViewPropertyListener(TransactionPanel transactionPanel){
        this.transactionPanel = transactionPanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        transactionPanel.propertyChange(evt);
    }
}
