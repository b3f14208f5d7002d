/*
 * Shows cell values as dates in a DateFormat style, MEDIUM unless one is given, and leaves null
 * cells blank.
 */
package de.dalridor.ui;

import java.text.DateFormat;

import javax.swing.table.DefaultTableCellRenderer;

public class DateCellRenderer extends DefaultTableCellRenderer {
	private int style = DateFormat.MEDIUM;
	
	public DateCellRenderer() { }
	
	public DateCellRenderer(int style) {
		this.style = style;
	}

	public void setValue(Object value) {
		// DateFormat.format accepts a Date or a Number; any other type makes it throw.
		DateFormat df = DateFormat.getDateInstance(style);
		setText((value == null) ? "" : df.format(value));
	}
}
