/*
 * Window listener that ends the whole process with exit status 0 as soon as the watched window
 * starts closing.
 */
package de.dalridor.html.editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {
	
	final DialogRunnable runnable;

	DialogCloseListener(DialogRunnable runnable) {
		super();
		this.runnable = runnable;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}
}
