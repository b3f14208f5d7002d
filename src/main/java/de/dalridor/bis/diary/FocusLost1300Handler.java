package de.dalridor.bis.diary;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to TransactionPanel.onInstrumentIdFocusLost; holds no state of its own.
 */
class FocusLost1300Handler extends FocusAdapter {

    final TransactionPanel owner;

    FocusLost1300Handler(TransactionPanel owner) {
        this.owner = owner;
    }

    public void focusLost(FocusEvent evt) {
        owner.onInstrumentIdFocusLost(evt);
    } // end focusLost

}
