/*
 * Reloads the planning panel's header fields and positions for the selected row on each selection
 * change; events that leave no row selected (index -1) are ignored.
 */
package de.dalridor.bis.plan;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionRelay implements ListSelectionListener {
    final PlanningPanel parent;
    
    RowSelectionRelay(PlanningPanel aPanel){
        this.parent=aPanel;
    }

    @Override
    public void valueChanged(ListSelectionEvent lse) {
        if (this.parent.table.getSelectedRow() >= 0) {
            parent.loadDetails(true);
        }
    }
    
}
