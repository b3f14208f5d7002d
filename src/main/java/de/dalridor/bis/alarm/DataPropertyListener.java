/*
 * Forwards every property change event, unfiltered, to handleCommand of the AlarmFrame given at
 * construction; that frame decides what the event means.
 */
package de.dalridor.bis.alarm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** Leitet die Commands des RecordNavigationPanel weiter. */
class DataPropertyListener implements PropertyChangeListener {

	private final AlarmFrame frame;

	DataPropertyListener(AlarmFrame frame) {
		this.frame = frame;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		frame.handleCommand(evt);
	}
}
