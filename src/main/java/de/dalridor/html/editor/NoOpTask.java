/*
 * Runnable with an empty run method. It only holds the action that queued it.
 */
package de.dalridor.html.editor;

class NoOpTask implements Runnable {
    final NoOpLaterAction action;

	NoOpTask(NoOpLaterAction action) {
		this.action = action;
	}

	@Override public void run() {
	}
}
