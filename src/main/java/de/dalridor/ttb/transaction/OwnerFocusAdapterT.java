package de.dalridor.ttb.transaction;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls onStopFocus on every focus loss, temporary ones included.
 */
class OwnerFocusAdapterT extends FocusAdapter {

    final TransactionPanel owner;

    OwnerFocusAdapterT(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.onStopFocus(e);
    }

}
