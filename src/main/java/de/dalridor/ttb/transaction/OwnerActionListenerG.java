package de.dalridor.ttb.transaction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to copyBuy with the original event.
 */
class OwnerActionListenerG implements ActionListener {

    final TransactionPanel owner;

    OwnerActionListenerG(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.copyBuy(e);
    }

}
