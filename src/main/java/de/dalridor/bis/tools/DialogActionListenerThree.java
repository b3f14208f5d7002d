/*
 * Routes each action event it receives to DlgTermine.onReminderChanged, passing the event along
 * unchanged.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListenerThree implements ActionListener {

	final DlgTermine dialog;
	
	DialogActionListenerThree(DlgTermine dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		dialog.onReminderChanged(evt);
	}
}
