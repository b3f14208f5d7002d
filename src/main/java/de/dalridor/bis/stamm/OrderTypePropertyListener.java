/*
 * Forwards each property change of the order-type navigation bar to the frame's handleDataEvent.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OrderTypePropertyListener implements PropertyChangeListener {
    
    final OrderTypeFrame owner;
    
    OrderTypePropertyListener(OrderTypeFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        owner.handleDataEvent(evt);
    }
    
}
