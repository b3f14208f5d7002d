/*
 * Action listener that passes every event to the panel's doNothing method, which decides what
 * happens.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DoNothingListener implements ActionListener {
	
	final HtmlEditorPanel owner;


	DoNothingListener(HtmlEditorPanel owner) {
		this.owner = owner;
	}
	
	@Override public void actionPerformed(ActionEvent e) {
		owner.doNothing(e);
	}
}
