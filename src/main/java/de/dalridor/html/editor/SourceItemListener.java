package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Popup "Html Source Editor": opens the source dialog of the owner.
 */
class SourceItemListener implements ActionListener {

	/**
	 * Set once in the constructor; a null owner fails on the first action.
	 */
	final HtmlEditorPanel owner;

	SourceItemListener(HtmlEditorPanel owner) {
		this.owner = owner;
	}

	@Override public void actionPerformed(ActionEvent e) {
		owner.openSourceDialog(e);
	}
}
