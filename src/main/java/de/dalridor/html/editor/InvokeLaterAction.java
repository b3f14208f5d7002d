package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Opens the source dialog later on the event queue instead of inside this event.
 */
class InvokeLaterAction extends AbstractAction {
	
	final HtmlEditorPanel owner;

	InvokeLaterAction(HtmlEditorPanel owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	@Override public void actionPerformed(final ActionEvent e) {
		// The event is kept so it can be passed to openSourceDialog later.
		SwingUtilities.invokeLater(new InvokeLaterTask(this, e));
	}
}
