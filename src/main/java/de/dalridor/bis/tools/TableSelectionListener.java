/*
 * Switches the given CriteriaFrame into editing mode when its criteria table's selection changes
 * and a row is selected. An emptied selection (selected row -1) leaves the editing state
 * unchanged.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener {
    
    final CriteriaFrame criteriaFrame;
    
    TableSelectionListener ( CriteriaFrame criteriaFrame) {
        this.criteriaFrame = criteriaFrame;
    }

    @Override
    public void valueChanged(final ListSelectionEvent event) {
        
        if ( this.criteriaFrame.criteriaTable.getSelectedRow() >= 0) {
            this.criteriaFrame.setEditing( true );
        }
    }

    
}
