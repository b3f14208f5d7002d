package de.dalridor.bis.diary;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to TransactionPanel.onPriceRatioFocusLost; holds no state of its own.
 */
class FocusLost1600Handler extends FocusAdapter {

    final TransactionPanel owner;

    FocusLost1600Handler(TransactionPanel owner) {
        this.owner = owner;
    }

    public void focusLost(FocusEvent evt) {
        owner.onPriceRatioFocusLost(evt);
    } // end focusLost

}
