/*
 * Forwards each property change of the signal navigation bar to the frame's handleDataEvent, which
 * interprets the action key.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SignalPropertyListener implements PropertyChangeListener {
    
    final SignalTreeFrame owner;
    
    SignalPropertyListener(SignalTreeFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        owner.handleDataEvent(evt);
    }
    
}
