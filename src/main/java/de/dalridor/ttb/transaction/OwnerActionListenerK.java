package de.dalridor.ttb.transaction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the action to printTable on the owning panel.
 */
class OwnerActionListenerK implements ActionListener {

    final TransactionPanel owner;

    OwnerActionListenerK(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.printTable(e);
    }

}
