/*
 * Renders each PairComboBox entry as a label joining column 2 and column 1. Only rows matching the
 * combo's columnCount are joined.
 */
package de.dalridor.bis.combo;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class PairCellRenderer extends DefaultListCellRenderer {

	final PairComboBox combo;

	public PairCellRenderer (PairComboBox comboBox) {
		super ();
		combo = comboBox;
	}
	
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected,
			boolean hasFocus) {
		
		JLabel label;
		Vector row;
		
		
		label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
		if (value instanceof Vector) {
			row = (Vector)value;
			// With a count of 4, [5, "Name", "K7", 0] shows "K7 - Name". Any other Vector,
			// including the empty leading row, shows a single space.
			if (row.size() == combo.columnCount)
				label.setText(row.get(2).toString() + " - " + row.get(1).toString ());
			else label.setText(" ");
		}
		return label;
		
	}
	
}
