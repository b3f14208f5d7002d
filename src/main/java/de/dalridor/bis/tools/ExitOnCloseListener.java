/*
 * Ends the whole Java process with status 0 when the window it listens to starts closing, with no
 * confirmation step.
 */
package de.dalridor.bis.tools;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseListener extends WindowAdapter {
	
	final ParentFrame frame;
	
	ExitOnCloseListener(ParentFrame parentFrame) {
		this.frame = parentFrame;
	}

	@Override
	public void windowClosing(WindowEvent evt) {
		System.exit(0);
	}
}
