package de.dalridor.bis.alarm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*-------------------------------*
 * Action Listener für den Countdown-Timer.
 *-------------------------------*/
class CountdownListener implements ActionListener {
	
	private final AlarmFrame frame;

	CountdownListener(AlarmFrame frame) {
		this.frame = frame;
	}


	/*
	 * Vermindert Countdown um eins. Wenn Countdown 0 erreicht wird stoppt der Timer.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		frame.countdown = frame.countdown - 1;
		frame.countdownLabel.setText(String.valueOf(frame.countdown));
		if (frame.countdown == 0) {
			frame.countdownTimer.stop();
		}
	}
}
