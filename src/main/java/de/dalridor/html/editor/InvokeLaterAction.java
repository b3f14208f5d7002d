package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Inserts a line break later on the event queue instead of inside this event.
 */
class InvokeLaterAction extends AbstractAction {
	
	final HtmlEditorPanel owner;

	InvokeLaterAction(HtmlEditorPanel owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	@Override public void actionPerformed(final ActionEvent e) {
		// The event is kept so it can be passed to insertLineBreak later.
		SwingUtilities.invokeLater(new InvokeLaterTask(this, e));
	}
}
