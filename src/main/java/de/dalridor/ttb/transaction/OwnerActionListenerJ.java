package de.dalridor.ttb.transaction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates the action to closePosition on the owning panel.
 */
class OwnerActionListenerJ implements ActionListener {

    final TransactionPanel owner;

    OwnerActionListenerJ(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.closePosition(e);
    }

}
