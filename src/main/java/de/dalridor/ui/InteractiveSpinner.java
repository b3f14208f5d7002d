package de.dalridor.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.FocusManager;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;

/**
 * Spinner that reports user value changes as one-shot interactive events and then moves focus on.
 */
public class InteractiveSpinner extends JSpinner
{
    private boolean updating = false;

    private boolean interactive;

    private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public InteractiveSpinner() {
        addChangeListener(new SpinnerChangeListener(this));
    }

    void onStateChanged(ChangeEvent e) {
        // Only changes made outside setValueQuietly count: they notify listeners and move focus to
        // the next component.
        if (!isUpdating()) {
            setInteractive(true);
            FocusManager.getCurrentManager().focusNextComponent(this);
        }
    }

    /**
     * This method doesn't notify the state listeners.
     * @param value Object
     */
    public void setValueQuietly(Object value) {
        // Direct calls to setValue still count as user changes; only this method suppresses them.
        setUpdating(true);
        super.setValue(value);
        setUpdating(false);
    }

    /**
     * Test whether the component is updating.
     * @return boolean
     */
    public boolean isUpdating() {
        return updating;
    }

    /**
     * Indicate whether the component is updating.
     * @param updating boolean
     */
    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * addStateListener
     *
     * @param l PropertyChangeListener
     */
    public void addStateListener(PropertyChangeListener l) {
        listeners.addPropertyChangeListener(l);
    }

    /**
     * removeStateListener
     *
     * @param l PropertyChangeListener
     */
    public void removeStateListener(PropertyChangeListener l) {
        listeners.removePropertyChangeListener(l);
    }

    /**
     * isInteractive
     *
     * @return boolean
     */
    public boolean isInteractive() {
        return interactive;
    }

    /**
     * setInteractive
     *
     * @param value boolean
     */
    public void setInteractive(boolean value) {
        boolean old = interactive;
        this.interactive = value;
        // Same true-then-false pulse as the other interactive components.
        if (value) {
            listeners.firePropertyChange("interactive",
                                         new Boolean(old), new Boolean(value));
            // always reset interactive to false
            setInteractive(false);
        }
    }

}
