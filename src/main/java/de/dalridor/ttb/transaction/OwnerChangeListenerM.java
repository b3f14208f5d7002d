package de.dalridor.ttb.transaction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Every property change, whatever its name, is reported as a new instrument selection.
 */
class OwnerChangeListenerM implements PropertyChangeListener {

    final TransactionPanel owner;

    OwnerChangeListenerM(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        owner.newInstrumentSelected(e);
    }

}
