/*
 * Passes every property change from the appointment navigation panel to
 * AppointmentPanel.handleEvent, which reads the new value as the action name.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyForwarder3 implements PropertyChangeListener {
	
	final AppointmentPanel ap;
	
	PropertyForwarder3(AppointmentPanel ap) {
		this.ap = ap;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		ap.handleEvent(event);
	}
}
