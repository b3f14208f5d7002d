package de.dalridor.ttb.transaction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OwnerPressAdapter extends MouseAdapter {

    final TransactionPanel owner;

    OwnerPressAdapter(TransactionPanel f) {
        owner = f;
    }

    /**
     * Reacts on press, not click, so the search starts before release.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        owner.instrumentSearchActivated(e);
    }

}
