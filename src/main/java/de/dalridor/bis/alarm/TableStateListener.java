/*
 * Passes every change event straight to onDateChanged of the AlarmFrame it was built with, and
 * keeps no state of its own.
 */
package de.dalridor.bis.alarm;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Filtert die Tabelle bei Datumswechsel. */
class TableStateListener implements ChangeListener {

	private final AlarmFrame frame;

	TableStateListener(AlarmFrame frame) {
		this.frame = frame;
	}

	@Override
	public void stateChanged(ChangeEvent evt) {
		frame.onDateChanged(evt);
	}
}
