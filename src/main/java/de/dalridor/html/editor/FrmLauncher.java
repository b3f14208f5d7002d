package de.dalridor.html.editor;

/**
 * Builds and shows the stand-alone editor window on the event dispatch thread.
 */
class FrmLauncher implements Runnable {

	@Override
	public void run() {
		// Built and shown inside run, on whichever thread runs this task.
		new FrmHtmlEditor().setVisible(true);
	}
}
