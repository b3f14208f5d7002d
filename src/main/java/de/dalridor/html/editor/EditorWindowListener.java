/*
 * Window listener that ends the process on closing only after the panel's save confirmation
 * returns true. It gives the text pane focus whenever the window becomes active.
 */
package de.dalridor.html.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EditorWindowListener extends WindowAdapter {
	
	final HtmlEditorPanel owner;

	EditorWindowListener(HtmlEditorPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// A false result leaves the window open and the process running.
		if (!owner.confirmSaveChanges()) return;
		System.exit(0);
	}

	@Override
	public void windowActivated(WindowEvent e) {
		owner.textPane.requestFocus();
	}
}
