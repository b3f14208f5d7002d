package de.dalridor.ttb.transaction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Every property change, whatever its name, is handed to handleAction.
 */
class OwnerChangeListenerM implements PropertyChangeListener {

    final TransactionPanel owner;

    OwnerChangeListenerM(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        owner.handleAction(e);
    }

}
