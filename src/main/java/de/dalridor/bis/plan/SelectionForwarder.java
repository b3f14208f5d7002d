/*
 * On each selection change in the plan table, fills the panel's form from the selected row by
 * calling setEditing(true).
 */
package de.dalridor.bis.plan;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionForwarder implements ListSelectionListener {
    
    final StrategyPlanPanel planPanel;

    SelectionForwarder(StrategyPlanPanel panel) {
        planPanel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent lse) {
        
        // A cleared selection gives -1 and is skipped, so setEditing never reads row -1 from here.
        if (planPanel.table.getSelectedRow()>=0) {
            planPanel.setEditing(true);
        }
    }

}
