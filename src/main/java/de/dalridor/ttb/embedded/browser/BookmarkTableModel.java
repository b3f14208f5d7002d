/*
 * Shows a list of Bookmark objects in a JTable, one row per list entry, with the name in column 0
 * and the address in column 1. Row count and cells are read from the list passed in, and column
 * titles from the second list by index.
 */
package de.dalridor.ttb.embedded.browser;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class BookmarkTableModel extends AbstractTableModel {

    private final ArrayList bookmarks;
    private final ArrayList columnNames;

    public BookmarkTableModel(ArrayList bookmarks, ArrayList columnNames) {
        this.bookmarks = bookmarks;
        this.columnNames = columnNames;
    }

    @Override
    public int getRowCount() {
        return bookmarks.size();
    }

    @Override
    public int getColumnCount() {
        // Fixed at two, matching the cases in getTextAt, so the column name list needs at least
        // two entries.
        return 2;
    }

    /**
     * Value for table cell at defined position.
     *
     * @param rowIndex Row number
     * @param columnIndex Column number
     * @return String to display
     */
    public String getTextAt(int rowIndex, int columnIndex) {
        String ret;
        // Row index maps directly to list position; for example, row 2 is the third bookmark
        // loaded.
        Bookmark bookmark = (Bookmark) bookmarks.get(rowIndex);
        switch (columnIndex) {
            case 0: {
                ret = bookmark.getName();
                break;
            }
            case 1: {
                ret = bookmark.getAddress();
                break;
            }
            default: {
                ret = null;
            }
        }
        return ret;
    }

    public Bookmark getBookmark(int rowIndex) {
        return (Bookmark) bookmarks.get(rowIndex);
    }

    @Override
    public String getColumnName(int column) {
        return (String) columnNames.get(column);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return getTextAt(rowIndex, columnIndex);
    }

}
