/*
 * Relays each property change from the source it is registered on to ReminderFrame.handleEvent;
 * ReminderFrame registers one on its toolbar.
 */
package de.dalridor.bis.alarm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ReminderEventRelay implements PropertyChangeListener {
    final ReminderFrame parent;

    ReminderEventRelay(ReminderFrame aWindow) {
        parent = aWindow;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        this.parent.handleEvent(evt);
    }
}
