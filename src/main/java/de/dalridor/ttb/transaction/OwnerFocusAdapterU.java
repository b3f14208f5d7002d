package de.dalridor.ttb.transaction;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls onTargetFocus on every focus loss, temporary ones included.
 */
class OwnerFocusAdapterU extends FocusAdapter {

    final TransactionPanel owner;

    OwnerFocusAdapterU(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.onTargetFocus(e);
    }
}
