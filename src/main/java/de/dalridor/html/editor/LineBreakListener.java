/*
 * Action listener that passes each event straight to the panel's insertLineBreak, within the
 * current event.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LineBreakListener implements ActionListener {
	
	final HtmlEditorPanel owner;

	LineBreakListener(HtmlEditorPanel owner) {
		this.owner = owner;
	}

	@Override public void actionPerformed(ActionEvent e) {
		owner.insertLineBreak(e);
	}
}
