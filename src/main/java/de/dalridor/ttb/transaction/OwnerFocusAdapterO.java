package de.dalridor.ttb.transaction;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls rememberSelection on every focus loss, temporary ones included.
 */
class OwnerFocusAdapterO extends FocusAdapter {

    final TransactionPanel owner;

    OwnerFocusAdapterO(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.rememberSelection(e);
    }

}
