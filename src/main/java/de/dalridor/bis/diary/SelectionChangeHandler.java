/*
 * Calls DiaryPanel2.setEditing(true) on a selection change that leaves a row selected; when the
 * selection is cleared the selected row is -1 and nothing is called.
 */
package de.dalridor.bis.diary;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeHandler implements ListSelectionListener {

    final DiaryPanel2 owner;

    SelectionChangeHandler(DiaryPanel2 owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent evt) {
        if (owner.table.getSelectedRow() >= 0) {
            owner.setEditing(true);
        }
    } // end valueChanged
} // end SelectionChangeHandler
