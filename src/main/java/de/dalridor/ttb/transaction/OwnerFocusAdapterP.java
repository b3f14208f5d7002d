package de.dalridor.ttb.transaction;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls onInstrumentFocusLost on every focus loss, temporary ones included.
 */
class OwnerFocusAdapterP extends FocusAdapter {

    final TransactionPanel owner;

    OwnerFocusAdapterP(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.onInstrumentFocusLost(e);
    }

}
