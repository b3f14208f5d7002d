/*
 * Action that queues a NoOpTask on the event queue each time it fires and then returns at once.
 * The task's run body is empty.
 */
package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

class NoOpLaterAction extends AbstractAction {
	
	final HtmlEditorPanel owner;

	NoOpLaterAction(HtmlEditorPanel owner, String name, Icon icon) {
		super(name, icon);
		this.owner = owner;
	}

	@Override public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new NoOpTask(this));
	}
}
