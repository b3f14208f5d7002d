/*
 * Forwards every property change from the TimeLevelFrame navigation bar to handlePropertyEvent,
 * which reads the new value as the action name.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TimeLevelPropertyListener implements PropertyChangeListener {

	final TimeLevelFrame owner;
	
	TimeLevelPropertyListener(TimeLevelFrame ref) {
		owner = ref;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		owner.handlePropertyEvent(evt);
	}
}//end TimeLevelPropertyListener
