/*
 * Panel with a "Datum" label, a DateSpinner and a label that shows the spinner's weekday. The
 * panel listens to the spinner and rewrites the weekday label on each change. getTimestamp returns
 * the shown day at midnight, and getCurrentTimestamp returns the spinner value with its time.
 * Three getters return the same spinner.
 */
package de.dalridor.ui;

import java.awt.FlowLayout;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Date picker of the period filter: label, date spinner and weekday.
 */
public class DatePickerNew extends JPanel implements ChangeListener {
    private final JLabel dateLabel = new JLabel("Datum");
    private final DateSpinner dateSpinner = new DateSpinner();
    private final JLabel weekdayLabel = new JLabel();

    public DatePickerNew() {
        super(new FlowLayout(FlowLayout.LEADING, 4, 0));
        add(dateLabel);
        add(dateSpinner);
        add(weekdayLabel);
        dateSpinner.addChangeListener(this);
        // Called once with null so the weekday label shows the initial date before any change.
        // stateChanged ignores its event.
        stateChanged(null);
    }

    public Timestamp getTimestamp() {
        // Timestamp.valueOf parses the "yyyy-MM-dd HH:mm:ss.f" text from getDateText, so the time
        // is always 00:00:00.0.
        return Timestamp.valueOf(dateSpinner.getDateText());
    }

    public Timestamp getCurrentTimestamp() {
        return dateSpinner.getTimestampFromValue();
    }

    public void setDate(Date date) {
        // If the value actually changes, the spinner fires a ChangeEvent, and stateChanged updates
        // the weekday label.
        dateSpinner.setValue(date);
    }

    public void setDateLabelVisible(boolean visible) {
        dateLabel.setVisible(visible);
    }

    public void setWeekdayLabelVisible(boolean visible) {
        weekdayLabel.setVisible(visible);
    }

    public DateSpinner getDateSpinner() {
        return dateSpinner;
    }

    public DateSpinner getValueHolder() {
        return dateSpinner;
    }

    public DateSpinner getDateModel() {
        return dateSpinner;
    }

    public void stateChanged(ChangeEvent e) {
        weekdayLabel.setText(dateSpinner.getWeekdayName());
    }
}
