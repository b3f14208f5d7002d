/*
 * Loads the selected category row into the frame's edit fields whenever the table selection
 * changes.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener4 implements ListSelectionListener {
    final RatingCategoryFrame owner;

    RowSelectionListener4(RatingCategoryFrame frame) {
        owner = frame;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        // Skips the cleared state, where getSelectedRow is -1.
        if (owner.categoryTable.getSelectedRow() >= 0) {
            owner.setEditing(true);
        }
    }
}
