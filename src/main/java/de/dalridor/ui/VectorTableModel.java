/*
 * Table model over a Vector of row Vectors and a Vector of column headers. Both are kept by
 * reference, so the caller's vectors are what the table shows. Column names come from each
 * header's toString, and each row operation fires the matching table event for the changed index.
 */
package de.dalridor.ui;

import java.util.Vector;

public class VectorTableModel extends AbstractEditableTableModel {
	protected Vector rows;
	protected Vector columns;

	public VectorTableModel(Vector rows, Vector columns) {
		this.rows = rows;
		this.columns = columns;
	}

	public Object getValueAt(int row, int column) {
		// Every row must be a Vector; the cell is the element at the column index.
		Vector cols = (Vector)rows.elementAt(row);
		return cols.get(column);
	}

	public void setValueAt(Object value, int row, int column){
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columns.size();
	}

	public String getColumnName(int column) {
		return columns.elementAt(column).toString();
	}

	@Override
	public void addRow(Object row) {
		rows.addElement(row);
		int rowIndex = rows.size() - 1;
		this.fireTableRowsInserted(rowIndex, rowIndex);
	}

	@Override
	public void removeRow(int rowIndex) {
		rows.removeElementAt(rowIndex);
		this.fireTableRowsDeleted(rowIndex, rowIndex);
	}

	@Override
	public void renumberRows() {
		// Writes each row's index as an Integer into its last column, so the fourth row gets 3.
		// Every row needs at least as many elements as there are headers.
		int rowCount = rows.size();
		int colCount = columns.size();
		for (int i = 0; i < rowCount; i++){
			Vector curRow = ((Vector)rows.elementAt(i));
			curRow.setElementAt(new Integer(i), colCount - 1);
		}
		this.fireTableRowsUpdated(0, rowCount - 1);
	}
	
	@Override
	public void setRow(Object row, int rowIndex) {
		rows.setElementAt((Vector)row, rowIndex);
		this.fireTableRowsUpdated(rowIndex, rowIndex);
	}
	
	public Object getRow(int rowIndex) {
		return rows.get(rowIndex);
	}
}
