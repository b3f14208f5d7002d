package de.dalridor.bis.util;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a Vector of row Vectors; column count comes from the column names, not from the
 * rows.
 */
public class VectorTableModel extends AbstractTableModel {
    //names of the columns
    protected Vector columnNames;

    //the rows of the model
    protected Vector rows;

    public VectorTableModel(Vector columnNames, Vector rows) {
        this.columnNames = columnNames;
        this.rows = rows;
    }

    /**
     * Default columns match the icon and text columns used by DlgCheckerInfo.
     */
    public VectorTableModel(Vector rows) {
        this.columnNames = new Vector();
        columnNames.add("Symbol");
        columnNames.add("Hinweis");
        this.rows = rows;
    }

    /**
     * Returns the value of the cell at <I>columnIndex </I> and <I>rowIndex</I>.
     *
     * @return the value of the cell at <I>columnIndex</I> and <I>rowInex</I>.
     * @param rowIndex the row whose value is being queried
     * @param columnIndex the column whose value is being queried
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a Vector; a short row throws ArrayIndexOutOfBoundsException.
        return ((Vector) rows.elementAt(rowIndex)).get(columnIndex);
    }

    /**
     * Returns the number of rows in the model.
     *
     * @return the number of rows in the model.
     */
    @Override
    public int getRowCount() {
        return rows.size();
    }

    /**
     * Returns the number of columns in the model.
     *
     * @return the number of columns in the model.
     */
    @Override
    public int getColumnCount() {
        return columnNames.size();
    }

    /**
     * Returns the name of the column at columnIndex.
     *
     * @return the name of the column at columnIndex.
     * @param index The column indexstart of the column.
     */
    @Override
    public String getColumnName(int index) {
        return columnNames.elementAt(index).toString();
    }

    /**
     * Adds a row in the model.
     *
     * @param row Row to be added.
     */
    public void addRow(Object row) {
        rows.addElement(row);

        // The new row is always appended at the end, so last is its index.
        int last = rows.size() - 1;
        fireTableRowsInserted(last, last);
    }

    /**
     * Removes a row from the model.
     *
     * @param index Row to be deleted
     */
    public void removeRow(int index) {
        rows.removeElementAt(index);

        fireTableRowsDeleted(index, index);
    }

    /**
     * Replaces a row in the model.
     *
     * @param row The new row to be set
     * @param index The row to be replaced
     */
    public void setRow(Object row, int index) {
        // Throws ClassCastException if the row is not a Vector.
        rows.setElementAt((Vector) row, index);
        fireTableRowsUpdated(index, index);
    }
}
