/*
 * Turns the panel's editing mode on whenever a selection event leaves a row selected.
 */
package de.dalridor.ttb.transaction;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener {

    final TransactionPanel owner;

    TableSelectionListener(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {

        // An empty selection returns -1 and changes nothing, so editing is never switched off
        // here.
        if (owner.table.getSelectedRow() >= 0) {
            owner.setEditing(true);
        }

    }
}
