/*
 * Action listener that passes each action event to the panel's applyFontSize method, which does
 * the actual work.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontSizeListener implements ActionListener {
	
	final HtmlEditorPanel owner;


	FontSizeListener(HtmlEditorPanel owner) {
		this.owner = owner;
	}
	
	@Override public void actionPerformed(ActionEvent e) {
		owner.applyFontSize(e);
	}
}
