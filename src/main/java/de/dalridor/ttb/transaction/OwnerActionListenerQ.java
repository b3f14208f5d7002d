package de.dalridor.ttb.transaction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the action to openSearchDialog on the owning panel.
 */
class OwnerActionListenerQ implements ActionListener {

    final TransactionPanel owner;

    OwnerActionListenerQ(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.openSearchDialog(e);
    }

}
