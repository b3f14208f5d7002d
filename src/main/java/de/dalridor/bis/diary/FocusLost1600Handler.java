package de.dalridor.bis.diary;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to TransactionPanel.onFocusLost1600; holds no state of its own.
 */
class FocusLost1600Handler extends FocusAdapter {

    final TransactionPanel owner;

    FocusLost1600Handler(TransactionPanel owner) {
        this.owner = owner;
    }

    public void focusLost(FocusEvent evt) {
        owner.onFocusLost1600(evt);
    } // end focusLost

}
