package de.dalridor.ttb.transaction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the sell-from-selection action to copySell with the event unchanged.
 */
class OwnerActionListenerH implements ActionListener {

    final TransactionPanel owner;

    OwnerActionListenerH(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.copySell(e);
    }

}
