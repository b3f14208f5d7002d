/*
 * Passes every property change event unchanged to TransactionPanel.scheduleRefresh; nothing but
 * the owner reference is kept.
 */
package de.dalridor.bis.diary;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeRelay implements PropertyChangeListener {

    final TransactionPanel owner;

    PropertyChangeRelay(TransactionPanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        owner.scheduleRefresh(evt);
    } // end propertyChange

}
