/*
 * Hands each action event unchanged to onTradeAlarmToggled of the AlarmFrame given at
 * construction; that frame does all the work.
 */
package de.dalridor.bis.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Schaltet den Trade-Alarm. */
class SaveActionListener implements ActionListener {

	private final AlarmFrame frame;

	SaveActionListener(AlarmFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		frame.onTradeAlarmToggled(evt);
	}
}
