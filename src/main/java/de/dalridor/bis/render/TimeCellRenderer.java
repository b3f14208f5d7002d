/*
 * Shows a Timestamp as a time in the MEDIUM DateFormat style of the default locale, and shows null
 * as empty text.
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
 * Renderer für Uhrzeiten.
 */
public class TimeCellRenderer extends DefaultTableCellRenderer {
	private static Locale locale = Locale.getDefault();
	
	@Override
    public void setValue(Object aValue) {
       // The calendar is created even for null, and its time is only set when a value is present.
       Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("ECT"));       
       if (aValue != null) {
           // Any non-null value that is not a Timestamp makes this cast throw ClassCastException.
           cal.setTime((Timestamp) aValue);
       }
       DateFormat format = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
       super.setValue((aValue == null) ? "" : format.format(cal.getTime()));
    }
}
