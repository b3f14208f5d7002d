/*
 * Shows a java.sql.Timestamp as a date in the MEDIUM DateFormat style of the default locale; any
 * other value, including null, gives an empty cell.
 */
package de.dalridor.bis.render;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer für Datumsfelder.
 */
public class DateCellRenderer extends DefaultTableCellRenderer {
	/**
	 * Read once when the class loads, so later changes to the default locale do not reach this
	 * renderer.
	 */
	private static Locale locale = Locale.getDefault();
	
	@Override
	public void setValue(Object value) {
		String tsString = "";
		Calendar cal;
		// A java.util.Date that is not a Timestamp fails this test and is shown as empty text.
		if (value instanceof Timestamp) {
			// converts timestamp to date
			cal = new GregorianCalendar(TimeZone.getTimeZone("ECT"));
			Timestamp ts = (Timestamp) value;
			cal.setTime(ts);
			DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			tsString = format.format(cal.getTime());			
			super.setValue(tsString);
		} else {
			super.setValue("");			
		}
    }
}
