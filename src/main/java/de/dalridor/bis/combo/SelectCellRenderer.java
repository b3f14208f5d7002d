/*
 * Renders each SelectComboBox entry as a label with the row's column 1, trimmed. Row size is
 * checked against the combo's columnCount.
 */
package de.dalridor.bis.combo;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class SelectCellRenderer extends DefaultListCellRenderer {

	final SelectComboBox combo;

	public SelectCellRenderer (SelectComboBox comboBox) {
		super ();
		combo = comboBox;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected,
			boolean hasFocus) {
		
		JLabel label;
		Vector row;
		
		label = (JLabel)super.getListCellRendererComponent (list, value, index, isSelected, hasFocus);
		if (value instanceof Vector) {
			row = (Vector)value;
			// With a count of 3, [2, "abc  ", 0] shows "abc" without the trailing spaces. A Vector
			// of another size shows a single space.
			if (row.size() == combo.columnCount)
				label.setText(row.get (1).toString().trim());
			else label.setText(" ");
		}
		return label;
	}

}
