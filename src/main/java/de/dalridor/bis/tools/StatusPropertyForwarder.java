/*
 * Hands every property change from the navigation panel to StatusPanel.handleEvent, which runs the
 * panel's private onPropertyEvent.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class StatusPropertyForwarder implements PropertyChangeListener {
    final StatusPanel panel;

    StatusPropertyForwarder( StatusPanel panel ) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        StatusPanel.handleEvent( this.panel, event );
    }
}
