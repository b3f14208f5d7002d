/*
 * Document listener that sets the panel's modified flag on every insert, removal or attribute
 * change. It calls setInteractive(true) only while the panel's loading flag is false, so changes
 * made during a load set only the modified flag.
 */
package de.dalridor.html.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
	
	final HtmlEditorPanel owner;
	DocumentChangeListener(HtmlEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		if( !owner.loading ) owner.setInteractive(true);
		owner.modified = true;
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		if( !owner.loading) owner.setInteractive(true);
		owner.modified = true;
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		if( !owner.loading ) owner.setInteractive(true);
		owner.modified = true;
	}
}
