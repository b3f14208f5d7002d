package de.dalridor.ttb.transaction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the action to newPosition on the owning panel.
 */
class OwnerActionListenerI implements ActionListener {

    final TransactionPanel owner;

    OwnerActionListenerI(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.newPosition(e);
    }

}
