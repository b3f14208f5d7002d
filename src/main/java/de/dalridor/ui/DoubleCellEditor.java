/*
 * Edits table cells as doubles in a FormattedInputField and hands the result back as a Double.
 */
package de.dalridor.ui;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class DoubleCellEditor extends AbstractCellEditor implements TableCellEditor {
	private FormattedInputField editor = new FormattedInputField();

	public Object getCellEditorValue() {
		return new Double(editor.getDoubleValue2());
	}

	public Component getTableCellEditorComponent(
		JTable table, Object value, boolean isSelected, int row, int column) {

		// Any value other than a Double, null included, starts at 0. Selecting all lets typing
		// replace the shown value, and removing the border keeps the field flush with the cell.
		Double d = new Double(0);
		if (value instanceof Double) {
			d = (Double)value;
		}
		editor.setDoubleValue(d);
		editor.selectAll();
		editor.setBorder(null);
		return editor;
	}
}
