/*
 * On each selection change, fills the StatusPanel's field by calling setEditing(true), as long as
 * a row is selected.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class StatusRowSelectionListener implements ListSelectionListener {
    final StatusPanel panel;

    StatusRowSelectionListener( StatusPanel panel ) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // A cleared selection reports -1 and is ignored, so setEditing never reads a missing row.
        if ( this.panel.table.getSelectedRow() >= 0 ) {
            this.panel.setEditing( true );
        }

    }
}
