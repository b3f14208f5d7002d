/*
 * Event-queue task that builds the modal source dialog on a new frame, makes closing it end the
 * process, and shows it.
 */
package de.dalridor.html.editor;

import javax.swing.JFrame;

class DialogRunnable implements Runnable {
	
	@Override
	public void run() {
	    DlgHtmlEditor dialog = new DlgHtmlEditor(new JFrame(), true);
	    dialog.addWindowListener(new DialogCloseListener(this));
	    dialog.setVisible(true);
	}

}
