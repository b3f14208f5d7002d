/*
 * Passes each action event unchanged to toggleIntervalAlarm of the AlarmFrame given at
 * construction, so all of the logic lives in that frame.
 */
package de.dalridor.bis.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Schaltet den Intervall-Wecker. */
class DeleteActionListener implements ActionListener {

	private final AlarmFrame frame;

	DeleteActionListener(AlarmFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		frame.toggleIntervalAlarm(evt);
	}
}
