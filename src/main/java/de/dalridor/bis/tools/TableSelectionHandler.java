/*
 * When a row of the owning CategoryFrame's table is selected, calls its setEditing(true); a
 * selection change that leaves no row selected is ignored.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionHandler implements ListSelectionListener {

   final CategoryFrame owner;

    TableSelectionHandler(CategoryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if(owner.table.getSelectedRow() >= 0) owner.setEditing(true);
    }
}
