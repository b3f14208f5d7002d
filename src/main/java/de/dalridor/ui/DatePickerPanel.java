/*
 * Wraps a DateSpinner and republishes its changes as an "interactive" property change. All three
 * add...Listener methods register on the same PropertyChangeSupport, so a listener added through
 * any of them receives that event. The updating flag suppresses the event while the program sets
 * the date through setDate or setValue, so listeners hear only about user edits. Enabling, tooltip
 * and focus are passed on to the spinner.
 */
package de.dalridor.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Date entry (dd.MM.yyyy) that reports user changes as an "interactive" property change.
 */
public class DatePickerPanel extends JPanel implements ChangeListener {
    private final DateSpinner dateSpinner = new DateSpinner();
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * True only during setDate. The spinner fires its ChangeEvent synchronously inside setValue,
     * so stateChanged sees the flag still set.
     */
    private boolean updating = false;

    public DatePickerPanel() {
        super(new BorderLayout());
        add(dateSpinner, BorderLayout.CENTER);
        dateSpinner.addChangeListener(this);
    }

    public DateSpinner getDateSpinner() {
        return dateSpinner;
    }

    /**
     * The shown day at 00:00.
     */
    public Timestamp getTimestamp() {
        return Timestamp.valueOf(dateSpinner.getDateText());
    }

    /**
     * The shown date with the time it holds.
     */
    public Timestamp getCurrentTimestamp() {
        return dateSpinner.getTimestampFromValue();
    }

    /**
     * Shows a Date/Timestamp without reporting it as interactive; null shows today.
     */
    public void setDate(Object date) {
        updating = true;
        // Any argument that is not a Date, null included, shows the current date and time. A
        // Timestamp is a Date and is kept as given.
        dateSpinner.setValue(date instanceof Date ? (Date) date : new Date());
        updating = false;
    }

    public void setValue(Timestamp date) {
        setDate(date);
    }

    /**
     * The shown day as dd.MM.yyyy, the form SqlQuery.convertValue reads and Firebird takes in SQL.
     */
    public String getDayText() {
        // Formats the spinner value, so its time of day is dropped.
        return new SimpleDateFormat("dd.MM.yyyy").format(dateSpinner.getValue());
    }

    public void addDateChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void addValueChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void addInteractiveListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void addChangeListener2(ChangeListener listener) {
        dateSpinner.addChangeListener(listener);
    }

    public void addActionListener(ActionListener listener) {
        dateSpinner.getEditorField().addActionListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        dateSpinner.setEnabled(enabled);
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        dateSpinner.setToolTipText(text);
    }

    @Override
    public void requestFocus() {
        // Focus goes to the spinner's text field rather than to this panel.
        dateSpinner.getEditorField().requestFocus();
    }

    public void stateChanged(ChangeEvent e) {
        if (!updating) {
            // Old false and new true always differ, so PropertyChangeSupport notifies on every
            // user change. With equal values it would fire nothing.
            changeSupport.firePropertyChange("interactive", false, true);
        }
    }
}
