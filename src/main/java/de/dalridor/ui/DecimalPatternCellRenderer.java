/*
 * Right-aligns numbers formatted with a DecimalFormat pattern that defaults to "#.000000", and
 * leaves null cells blank.
 */
package de.dalridor.ui;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class DecimalPatternCellRenderer extends DefaultTableCellRenderer {
	private String pattern = "#.000000";
	
	public DecimalPatternCellRenderer() { }
	
	public DecimalPatternCellRenderer(String pattern) {
		this.pattern = pattern;
	}

	public void setValue(Object value) {
		setHorizontalAlignment(SwingConstants.RIGHT);
		// The default keeps six decimals and drops a zero integer part, so 12.3 shows as 12.300000
		// and 0.5 as .500000.
		DecimalFormat df = new DecimalFormat(pattern);
		setText((value == null) ? "" : df.format(value));
	}
}
