package de.dalridor.ttb.transaction;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls onFeesFocus on every focus loss, temporary ones included.
 */
class OwnerFocusAdapterS extends FocusAdapter {

    final TransactionPanel owner;

    OwnerFocusAdapterS(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.onFeesFocus(e);
    }

}
