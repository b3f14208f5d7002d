/*
 * As a Runnable, shows a DlgWpSuche dialog on a new JFrame owner; closing that dialog ends the
 * program with status 0.
 */
package de.dalridor.bis.stamm;

import javax.swing.JFrame;

class WpSearchLauncher implements Runnable {

	@Override
	public void run() {
		DlgWpSuche suche = new DlgWpSuche(new JFrame(), true);
		// Registered before setVisible, so the listener is in place before the window can be
		// closed.
		suche.addWindowListener(new ExitOnCloseListener(this));
		suche.setVisible(true);
	}
	
}
