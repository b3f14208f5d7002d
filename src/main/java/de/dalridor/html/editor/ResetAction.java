/*
 * Action that calls the panel's saveDocument with false on each trigger. Unlike the new and close
 * actions, it has no confirmSaveChanges step.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ResetAction extends AbstractAction {
	
	final HtmlEditorPanel owner;

	ResetAction(HtmlEditorPanel owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	@Override public void actionPerformed(ActionEvent e) {
        owner.saveDocument(false);
	}
}
