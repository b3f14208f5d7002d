/*
 * Loads the selected diary row into the form whenever the table selection changes.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener
        implements ListSelectionListener {

    final SuccessDiaryFrame f;

    RowSelectionListener(SuccessDiaryFrame f) {
        this.f = f;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // A cleared selection gives -1, so the form is not read from a missing row.
        if (f.table.getSelectedRow() >= 0) {
            f.setEditing(true);
        }
    }
}
