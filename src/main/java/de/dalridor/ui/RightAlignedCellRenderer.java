/*
 * Right-aligns every cell and otherwise shows values as DefaultTableCellRenderer does, as their
 * text.
 */
package de.dalridor.ui;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class RightAlignedCellRenderer extends DefaultTableCellRenderer {
	public void setValue(Object value) {
		setHorizontalAlignment(SwingConstants.RIGHT);
		super.setValue(value);
	}
}
