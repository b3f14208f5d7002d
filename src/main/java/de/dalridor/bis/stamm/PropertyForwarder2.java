/*
 * Hands every property change event it receives to the frame's handleDataEvent, which treats the
 * event's new value as a command.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyForwarder2 implements PropertyChangeListener {

	final WpTypeFrame frame;

	PropertyForwarder2(WpTypeFrame frame) {
		this.frame = frame;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		frame.handleDataEvent(event);
	}
	
}
