package de.dalridor.bis.stamm;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Description: <HTML> Ueberschreibe die Funktionalität, um bei einem Schliessen
 * des Fensters das Hauptprogramm zu beenden. </HTML>
 * 
 */
class ExitOnCloseListener extends WindowAdapter {

	final WpSearchLauncher launcher;

	ExitOnCloseListener(WpSearchLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		// Ends the whole JVM with status 0, so every other open window closes as well.
		System.exit(0);
	}
	
}
