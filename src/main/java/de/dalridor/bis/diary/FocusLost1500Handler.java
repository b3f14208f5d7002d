package de.dalridor.bis.diary;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to TransactionPanel.onQuantityFocusLost; holds no state of its own.
 */
class FocusLost1500Handler extends FocusAdapter {

    final TransactionPanel owner;

    FocusLost1500Handler(TransactionPanel owner) {
        this.owner = owner;
    }

    public void focusLost(FocusEvent evt) {
        owner.onQuantityFocusLost(evt);
    } // end focusLost

}
