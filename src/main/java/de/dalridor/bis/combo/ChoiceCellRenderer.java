/*
 * Renders each ChoiceComboBox entry as a label holding the row's column 1. It checks each row's
 * width against the combo's current columnCount.
 */
package de.dalridor.bis.combo;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class ChoiceCellRenderer extends DefaultListCellRenderer {

	final ChoiceComboBox combo;

	public ChoiceCellRenderer (ChoiceComboBox comboBox) {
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
			// A row of exactly columnCount entries shows column 1: with a count of 3, [4, "abc",
			// 9] shows "abc". Other Vectors, such as the empty leading row, show a single space so
			// the cell keeps a text line's height.
			if (row.size() == combo.columnCount)
				label.setText(row.get (1).toString ());
			else label.setText(" ");
		}
		return label;
	}
	
}
