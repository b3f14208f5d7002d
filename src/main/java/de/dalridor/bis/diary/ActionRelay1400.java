package de.dalridor.bis.diary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to TransactionPanel.openInstrumentSearch; holds no state of its own.
 */
class ActionRelay1400 implements ActionListener {

    final TransactionPanel owner;

    ActionRelay1400(TransactionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.openInstrumentSearch(evt);
    } // end actionPerformed

}
