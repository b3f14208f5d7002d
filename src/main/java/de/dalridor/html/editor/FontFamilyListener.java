/*
 * Action listener that passes each action event to the panel's applyFontFamily method, which does
 * the actual work.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontFamilyListener implements ActionListener {
	
	final HtmlEditorPanel owner;


	FontFamilyListener(HtmlEditorPanel owner) {
		this.owner = owner;
	}
	
	@Override public void actionPerformed(ActionEvent e) {
		owner.applyFontFamily(e);
	}
}
