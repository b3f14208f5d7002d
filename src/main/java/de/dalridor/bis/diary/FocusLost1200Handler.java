package de.dalridor.bis.diary;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to TransactionPanel.rememberDepotIndex; holds no state of its own.
 */
class FocusLost1200Handler extends FocusAdapter {

    final TransactionPanel owner;

    FocusLost1200Handler(TransactionPanel owner) {
        this.owner = owner;
    }

    public void focusLost(FocusEvent evt) {
        owner.rememberDepotIndex(evt);
    } // end focusLost

}
