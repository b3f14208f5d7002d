package de.dalridor.bis.tools;

import de.dalridor.ui.VectorTableModel;

import java.util.Vector;

/**
 * Criteria table of a rating: only the points (column 3) can be edited; the entry is stored in
 * the row Vector.
 */
class EditableTableModel extends VectorTableModel {

	EditableTableModel(Vector rows, Vector columns) {
		super(rows, columns);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 3;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		((Vector) rows.elementAt(row)).setElementAt(value, column);
		// Writes into the shared row Vector itself, stores the value unconverted, then repaints
		// only that one cell.
		fireTableCellUpdated(row, column);
	}
}
