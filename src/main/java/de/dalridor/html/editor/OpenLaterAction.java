/*
 * Action that queues an OpenLaterTask, so the panel's clearFormatting runs after the current event
 * has been handled.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

class OpenLaterAction extends AbstractAction {
	
	final HtmlEditorPanel owner;

	OpenLaterAction(HtmlEditorPanel owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	@Override public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new OpenLaterTask(this));
	}
}
