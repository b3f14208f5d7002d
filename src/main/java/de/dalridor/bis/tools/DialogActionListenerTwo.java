/*
 * Routes each action event it receives to DlgTermine.onAlarmChanged, passing the event along
 * unchanged.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListenerTwo implements ActionListener {
	
	final DlgTermine dialog;
	
	DialogActionListenerTwo(DlgTermine dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		dialog.onAlarmChanged(evt);
	}
}
