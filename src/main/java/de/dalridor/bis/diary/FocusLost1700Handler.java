package de.dalridor.bis.diary;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to TransactionPanel.onStopRatioFocusLost; holds no state of its own.
 */
class FocusLost1700Handler extends FocusAdapter {

    final TransactionPanel owner;

    FocusLost1700Handler(TransactionPanel owner) {
        this.owner = owner;
    }

    public void focusLost(FocusEvent evt) {
        owner.onStopRatioFocusLost(evt);
    } // end focusLost

}
