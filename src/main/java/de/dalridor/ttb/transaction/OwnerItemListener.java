package de.dalridor.ttb.transaction;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OwnerItemListener implements ItemListener {

    final TransactionPanel owner;

    OwnerItemListener(TransactionPanel f) {
        owner = f;
    }

    /**
     * Passes both selected and deselected item events to onSideChanged, with no filtering.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
       owner.onSideChanged(e);
    }

}
