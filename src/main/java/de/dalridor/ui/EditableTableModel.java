/*
 * TableModel extended with operations that add, remove, replace and renumber rows, with rows
 * passed as plain Objects.
 */
package de.dalridor.ui;

import javax.swing.table.TableModel;

public interface EditableTableModel extends TableModel {
	public void addRow(Object row);
	public void removeRow(int rowIndex);
	public void renumberRows();
	public void setRow(Object row, int rowIndex);
}
