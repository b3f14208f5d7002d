/*
 * Right-aligns numbers formatted with a DecimalFormat pattern, "0.00" unless one is given, and
 * leaves null cells blank.
 */
package de.dalridor.ui;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class DecimalCellRenderer extends DefaultTableCellRenderer {
	private String pattern = "0.00";
	
	public DecimalCellRenderer() { }
	
	public DecimalCellRenderer(String pattern) {
		this.pattern = pattern;
	}

	public void setValue(Object value) {
		setHorizontalAlignment(SwingConstants.RIGHT);
		// The formatter is rebuilt on every call; with "0.00", 3.14159 shows as 3.14 and 5 as
		// 5.00.
		DecimalFormat df = new DecimalFormat(pattern);
		setText((value == null) ? "" : df.format(value));
	}
}
