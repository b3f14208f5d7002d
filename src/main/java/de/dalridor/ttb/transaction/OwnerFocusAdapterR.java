package de.dalridor.ttb.transaction;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls onPriceFocusLost on every focus loss, temporary ones included.
 */
class OwnerFocusAdapterR extends FocusAdapter {

    final TransactionPanel owner;

    OwnerFocusAdapterR(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.onPriceFocusLost(e);
    }

}
