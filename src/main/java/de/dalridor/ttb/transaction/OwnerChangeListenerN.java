/*
 * Hands every property change, whatever its name, to the panel's scheduleRefresh method with the
 * event unchanged.
 */
package de.dalridor.ttb.transaction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OwnerChangeListenerN implements PropertyChangeListener {

    final TransactionPanel owner;

    OwnerChangeListenerN(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        owner.scheduleRefresh(e);
    }

}
