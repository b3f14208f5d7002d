package de.dalridor.html.editor;

import java.awt.event.ActionEvent;

/**
 * Queued task that calls insertLineBreak with the stored event.
 */
class InvokeLaterTask implements Runnable {
    final ActionEvent e;
	final InvokeLaterAction action;

	InvokeLaterTask(InvokeLaterAction action, ActionEvent e) {
		this.action = action;
		this.e = e;
	}

	@Override
	public void run() {
		action.owner.insertLineBreak(e);
	}
}
