/*
 * Moves the single row selection of a tree table one step or to either end, scrolling the new row
 * into view in every case except selectRoot.
 */
package de.dalridor.ui;

import org.jdesktop.swingx.JXTreeTable;

/**
 * Tree table with the row navigation of AutoSizeTable; row 0 is the root.
 */
public class NavigableTreeTable extends JXTreeTable {

    public void selectPreviousRow() {
        // With no selection getSelectedRow returns -1, so this method does nothing, while
        // selectNextRow selects row 0.
        int selected = getSelectedRow();
        if (selected > 0) {
            setRowSelectionInterval(selected - 1, selected - 1);
            scrollRowToVisible(selected - 1);
        }
    }

    public void selectNextRow() {
        int selected = getSelectedRow();
        if (selected < getRowCount() - 1) {
            setRowSelectionInterval(selected + 1, selected + 1);
            scrollRowToVisible(selected + 1);
        }
    }

    public void selectFirstRow() {
        if (getRowCount() > 0) {
            setRowSelectionInterval(0, 0);
            scrollRowToVisible(0);
        }
    }

    public void selectLastRow() {
        // An empty table gives -1, and nothing is selected.
        int last = getRowCount() - 1;
        if (last >= 0) {
            setRowSelectionInterval(last, last);
            scrollRowToVisible(last);
        }
    }

    public void selectRoot() {
        if (getRowCount() > 0) {
            setRowSelectionInterval(0, 0);
        }
    }
}
