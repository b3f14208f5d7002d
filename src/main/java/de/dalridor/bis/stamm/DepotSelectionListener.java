/*
 * Refills the depot form from the table when the selection changes and a row is selected; a
 * cleared selection (row -1) leaves the form unchanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DepotSelectionListener implements ListSelectionListener {
    
    final DepotFrame owner;
    
    DepotSelectionListener(DepotFrame owner) {
        this.owner = owner;
    }
    
    public void valueChanged(ListSelectionEvent event) {
        if (owner.depotTable.getSelectedRow() >= 0) {
            owner.setEditing(true);
        }
    }
}
