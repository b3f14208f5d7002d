package de.dalridor.ttb.transaction;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OwnerPressAdapter extends MouseAdapter {

    final TransactionPanel owner;

    OwnerPressAdapter(TransactionPanel f) {
        owner = f;
    }

    /**
     * Reacts on press, not click; a double press opens the row for editing.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        owner.handleTableMouse(e);
    }

}
