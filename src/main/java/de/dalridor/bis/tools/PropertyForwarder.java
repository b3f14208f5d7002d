/*
 * Reloads the date range frame's data on every property change, whatever the event carries.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyForwarder implements PropertyChangeListener {

	final DateRangeFrame frame;

	PropertyForwarder(DateRangeFrame frame) {
		this.frame = frame;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		frame.loadData();
	}
}
