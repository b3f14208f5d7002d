/*
 * Forwards each action event, with the DlgTermine it was built with, to the static
 * DlgTermine.access$000.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {

	final DlgTermine dialog;

	RefreshActionListener(DlgTermine dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
      DlgTermine.access$000(dialog, e);
	}
}
