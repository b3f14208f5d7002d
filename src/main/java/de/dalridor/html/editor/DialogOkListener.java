/*
 * Action listener that passes each button press to the dialog's applyAndClose, which writes the
 * edited source back and hides the dialog.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogOkListener implements ActionListener {
	
	final DlgHtmlEditor dialog;

	DialogOkListener(DlgHtmlEditor dialog) {
		this.dialog = dialog;
	}

	@Override public void actionPerformed(ActionEvent evt) {
		dialog.applyAndClose(evt);
	}
}
