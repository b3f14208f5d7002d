/*
 * Action listener that passes each button press to the dialog's cancel method, which hides the
 * dialog without copying text back.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCancelListener implements ActionListener {
	
	final DlgHtmlEditor dialog;

	DialogCancelListener(DlgHtmlEditor dialog) {
		this.dialog = dialog;
	}

	@Override public void actionPerformed(ActionEvent evt) {
		dialog.cancel(evt);
	}
}
