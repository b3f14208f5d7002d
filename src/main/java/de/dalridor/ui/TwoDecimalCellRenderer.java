/*
 * Right-aligns numeric cells with exactly two decimals, so 7 shows as 7.00 and 2.5 as 2.50. Null
 * cells stay blank.
 */
package de.dalridor.ui;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class TwoDecimalCellRenderer extends DefaultTableCellRenderer {
	public void setValue(Object value) {
		setHorizontalAlignment(SwingConstants.RIGHT);
		DecimalFormat df = new DecimalFormat("0.00");
		setText((value == null) ? "" : df.format(value));
	}
}
