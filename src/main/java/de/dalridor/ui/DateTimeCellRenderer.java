/*
 * Shows cell values as date and time, both MEDIUM by default, and leaves null cells blank.
 */
package de.dalridor.ui;

import java.text.DateFormat;

import javax.swing.table.DefaultTableCellRenderer;

public class DateTimeCellRenderer extends DefaultTableCellRenderer {
	private int dateStyle = DateFormat.MEDIUM;
	private int timeStyle = DateFormat.MEDIUM;
	
	public DateTimeCellRenderer() { }
	
	/**
	 * Only the date part takes this style; the time part stays MEDIUM.
	 */
	public DateTimeCellRenderer(int style) {
		this.dateStyle = style;
	}

	public void setValue(Object value) {
		DateFormat df = DateFormat.getDateTimeInstance(dateStyle, timeStyle);
		setText((value == null) ? "" : df.format(value));
	}
}
