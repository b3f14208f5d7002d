/*
 * Edits table cells through one shared, centred check box. Each click stops editing at once
 * through CheckBoxEditListener, so the table stores the new value immediately.
 */
package de.dalridor.ui;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

public class CheckBoxCellEditor extends AbstractCellEditor implements TableCellEditor {
	private JCheckBox checkBox = new JCheckBox();

	public CheckBoxCellEditor() {
		checkBox.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox.setText("");
		checkBox.addActionListener(new CheckBoxEditListener(this));
	}

	public Component getTableCellEditorComponent(
		JTable table, Object value, boolean isSelected, int row, int column) {

		// A Boolean is used as is. Integer 1 means checked; any other Integer, null or other type
		// means unchecked, so 2 opens unchecked.
		Boolean flag = new Boolean(false);
		if (value instanceof Boolean) {
			flag = (Boolean)value;
		}
		if (value instanceof Integer) {
			if (((Integer)value).intValue() == 1) {
				flag = new Boolean(true);
			} else {
				flag = new Boolean(false);
			}
		}
		checkBox.setSelected(flag.booleanValue());
		return checkBox;
	}

	public Object getCellEditorValue() {
		return new Boolean(checkBox.isSelected());
	}

}
