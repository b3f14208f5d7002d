/*
 * JSpinner on a SpinnerDateModel that starts at now, has no bounds and steps by day. The value is
 * shown and edited through a DateEditor in dd.MM.yyyy. The accessors give the value as a
 * Timestamp, as midnight Timestamp text, or as its German weekday name from OmUtil.
 */
package de.dalridor.ui;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import de.dalridor.omUtil.OmUtil;

/**
 * Date spinner in the form dd.MM.yyyy; its ChangeEvents carry the spinner itself as source.
 */
public class DateSpinner extends JSpinner {

    public DateSpinner() {
        // Null start and end mean there is no earliest or latest date. DAY_OF_MONTH is the
        // calendar field the model steps.
        super(new SpinnerDateModel(new Date(), null, null, Calendar.DAY_OF_MONTH));
        setEditor(new JSpinner.DateEditor(this, "dd.MM.yyyy"));
        getEditorField().setEditable(true);
    }

    public JFormattedTextField getEditorField() {
        return ((JSpinner.DateEditor) getEditor()).getTextField();
    }

    public JFormattedTextField getEditorComponent() {
        return getEditorField();
    }

    public Timestamp getTimestampFromValue() {
        // The cast holds because a SpinnerDateModel's value is a Date.
        return new Timestamp(((Date) getValue()).getTime());
    }

    public void setDateValue(Date date) {
        setValue(date);
    }

    /**
     * The shown day at 00:00 as Timestamp text (yyyy-MM-dd HH:mm:ss.f), used in SQL.
     */
    public String getDateText() {
        Calendar cal = Calendar.getInstance();
        cal.setTime((Date) getValue());
        // Clearing the hour, minute, second and millisecond fields makes the text always end in
        // "00:00:00.0", whatever time the value holds.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return new Timestamp(cal.getTimeInMillis()).toString();
    }

    public String getWeekdayName() {
        return OmUtil.weekdayName((Date) getValue());
    }

    public String getWeekdayText() {
        return getWeekdayName();
    }
}
