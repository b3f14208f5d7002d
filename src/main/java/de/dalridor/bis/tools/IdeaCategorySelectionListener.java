/*
 * On each selection change in a CategoryFrame2's table, switches the frame into editing mode, but
 * only while a row is selected.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class IdeaCategorySelectionListener implements ListSelectionListener {
    final CategoryFrame2 frame;

    IdeaCategorySelectionListener( CategoryFrame2 frame ) {
        this.frame = frame;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // getSelectedRow returns -1 once the selection is cleared; that case is skipped.
        if ( this.frame.table.getSelectedRow() >= 0 ) {
            this.frame.setEditing( true );
        }

    }
}
