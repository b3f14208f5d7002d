/*
 * Forwards every property change of the mental-status navigation bar to the frame's
 * handleDataEvent, which reads the action key.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MentalstatusPropertyListener implements PropertyChangeListener {
    
    final MentalstatusFrame owner;
    
    MentalstatusPropertyListener(MentalstatusFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        owner.handleDataEvent(evt);
    }
    
}
