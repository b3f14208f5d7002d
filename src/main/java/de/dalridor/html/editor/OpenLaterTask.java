/*
 * Queued task that calls clearFormatting on the panel of the action that queued it.
 */
package de.dalridor.html.editor;

class OpenLaterTask implements Runnable {
	final OpenLaterAction action;

	OpenLaterTask(OpenLaterAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.owner.clearFormatting();
	}

}
