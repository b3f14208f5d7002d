/*
 * Table model over a list of ReportRow objects, with column headers taken from a separate list.
 * Cells cannot be edited through setValueAt. Rows are appended, removed or replaced through
 * methods that fire the matching table events.
 */
package de.dalridor.bis.soll;

import de.dalridor.bis.dbo.ReportRow;
import de.dalridor.ui.AbstractEditableTableModel;

import java.util.ArrayList;

public class SollTableModel extends AbstractEditableTableModel {

    /**
     * Same list object the caller passed in, so SollPanel's rows list changes along with it.
     */
    protected ArrayList rows;
    /**
     * Header strings; their count sets the column count, so any column past index 9 shows null
     * cells.
     */
    protected ArrayList columns;

    public SollTableModel(ArrayList rows, ArrayList columns) {
        this.rows = rows;
        this.columns = columns;
    }
    
    /**
     * Edits are ignored; rows change only through addRow, removeRow and setRow.
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    @Override
    public Object getValueAt(int row, int column) {
        ReportRow entity = (ReportRow) rows.get(row);
        Object value = null;
        // Columns in order: row number, label, maximum, minimum, average, total, median, note,
        // sort order, code; any other index yields null.
        switch (column) {
            case 0:
                value = entity.getRowNumber();
                break;
            case 1:
                value = entity.getLabel();
                break;
            case 2:
                value = entity.getMaximum();
                break;
            case 3:
                value = entity.getMinimum();
                break;
            case 4:
                value = entity.getAverage();
                break;
            case 5:
                value = entity.getTotal();
                break;
            case 6:
                value = entity.getMedian();
                break;
            case 7:
                value = entity.getNote();
                break;
            case 8:
                value = entity.getSortOrder();
                break;
            case 9:
                value = entity.getCode();
                break;
        }
        return value;
    }

    @Override
    public int getRowCount() {
        return this.rows.size();
    }

    @Override
    public int getColumnCount() {
        return this.columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return ((String) this.columns.get(column)).toString();
    }

    @Override
    public void addRow(Object row) {
        this.rows.add((ReportRow)row);
        // The new row is the last one: with 5 rows after adding, row 4 to row 4 is reported as
        // inserted.
        int count = this.rows.size();
        fireTableRowsInserted(count - 1, count - 1);
    }

    @Override
    public void removeRow(int row) {
        // The row is removed before the event fires, so listeners see a row count that already
        // matches the list.
        this.rows.remove(row);
        fireTableRowsDeleted(row, row);
    }

    @Override
    public void setRow(Object target, int row) {
        // row must be an existing index; otherwise ArrayList.set throws IndexOutOfBoundsException
        // and no event is fired.
        this.rows.set(row, (ReportRow)target);
        fireTableRowsUpdated(row, row);
    }

    
    public Object getRow(int row) {
        return this.rows.get(row);
    }

}
