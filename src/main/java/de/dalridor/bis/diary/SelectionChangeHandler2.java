/*
 * Calls PositionListPanel.setEditing(true) on a selection change that leaves a row selected; a
 * cleared selection gives -1, so nothing happens, and setEditing has an empty body anyway.
 */
package de.dalridor.bis.diary;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeHandler2 implements ListSelectionListener {

    final PositionListPanel owner;

    SelectionChangeHandler2(PositionListPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent evt) {
        if (owner.resultTable.getSelectedRow() >= 0) {
            owner.setEditing(true);
        }
    } // end valueChanged
} // end SelectionChangeHandler2
