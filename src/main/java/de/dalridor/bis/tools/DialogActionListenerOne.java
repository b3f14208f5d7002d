/*
 * Routes each action event it receives to DlgTermine.onCancel, passing the event along unchanged.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListenerOne implements ActionListener {
	
	final DlgTermine dialog;
	
	DialogActionListenerOne(DlgTermine dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		dialog.onCancel(evt);
	}
}
