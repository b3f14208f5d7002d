/*
 * Turns every property change it receives into a one-shot "interactive" event for its own state
 * listeners, and leaves the flag false again afterwards.
 */
package de.dalridor.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPanel;

public class InteractivePanel extends JPanel implements PropertyChangeListener {

    boolean interactive;
    private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public boolean isInteractive() {
        return interactive;
    }

    /**
     * Setting true fires false to true, then the recursive call sets the flag back to false
     * without firing. A listener that calls this again while the event is being fired sees old and
     * new both true, and PropertyChangeSupport fires nothing for equal values.
     */
    public void setInteractive(boolean value) {
        boolean old = interactive;
        this.interactive = value;
        if (value) {
            listeners.firePropertyChange("interactive",
                                         new Boolean(old), new Boolean(value));
            // always reset interactive to false
            setInteractive(false);
        }
    }

    public void addStateListener(PropertyChangeListener l) {
        listeners.addPropertyChangeListener(l);
    }

    public void removeStateListener(PropertyChangeListener l) {
        listeners.removePropertyChangeListener(l);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        setInteractive(true);
    }

    /**
     * empty implementation
     * @param command String
     */
    public void handleKey(String command) {}

}
