/*
 * Action that asks the panel to confirm saving unsaved changes. It calls newDocument only when
 * that confirmation returns true.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NewDocumentAction extends AbstractAction {
	
	final HtmlEditorPanel owner;

	NewDocumentAction(HtmlEditorPanel owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
        if (!owner.confirmSaveChanges()) return;
        owner.newDocument();
	}
}
