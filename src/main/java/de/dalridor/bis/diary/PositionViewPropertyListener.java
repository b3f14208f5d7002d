/*
 * Holds one TransactionPanel fixed at construction; every property change it is registered for,
 * whatever the property name, reaches handleFrameEvent unchanged and unfiltered.
 */
package de.dalridor.bis.diary;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property events to the TransactionPanel's handleFrameEvent.
 */
class PositionViewPropertyListener implements PropertyChangeListener {
    final TransactionPanel transactionPanel;
    
    PositionViewPropertyListener(TransactionPanel transactionPanel){
        this.transactionPanel = transactionPanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        transactionPanel.handleFrameEvent(evt);
    }
}
