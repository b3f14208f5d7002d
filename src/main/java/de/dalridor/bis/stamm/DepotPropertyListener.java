/*
 * Passes each toolbar property change to DepotFrame.handleDataEvent, which treats the event's new
 * value as the action name.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DepotPropertyListener implements PropertyChangeListener {
    
    final DepotFrame owner;
    
    DepotPropertyListener(DepotFrame owner) {
        this.owner = owner;
    }
    
    public void propertyChange(PropertyChangeEvent event) {
        owner.handleDataEvent(event);
    }
}
