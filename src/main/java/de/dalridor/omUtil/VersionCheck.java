/*
 * Compares the installed version with the release version read from the update URL and turns the
 * outcome into a user message. checkAsync schedules UpdateCheckWorker on the Swing event thread.
 * checkForUpdate returns one of three messages: update available, up to date, or failure.
 */
package de.dalridor.omUtil;

import de.dalridor.bis.settings.AppConfig2;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class VersionCheck {

	String newVersionMessage = "Eine neue Programmversion ist verfügbar!";
	String upToDateMessage = "Sie verwenden die aktuellste Programmversion!";
	SwingWorker worker;
	
	public void checkAsync() {
		SwingUtilities.invokeLater(new UpdateCheckWorker(this));
	}
	
	final String checkForUpdate() {
		String message="Die Suche nach Programmaktualisierungen ist fehlgeschlagen.";
		try {
			List installed = OmUtil.splitToIntList(AppConfig2.getVersion(), ".");
			VersionReader vr = new VersionReader(AppConfig2.getUpdateUrl());
			vr.load();
			List remote = OmUtil.splitToIntList(vr.getReleaseVersionNumber(), ".");
			boolean updateAvailable=false;
			// Only two-part versions such as 2.5 are compared; any other length falls through to
			// the failure message.
			if (installed.size()==2&&remote.size()==2) {
				// The first differing part decides, reading left to right: remote 2.6 against
				// installed 2.5 gives an update, and remote 2.4 against installed 3.0 gives none.
				// Equal versions leave the flag false.
				for (int i=0; i<remote.size(); i++) {
					if ((int)remote.get(i)>(int)installed.get(i)) {
						updateAvailable=true;
						break;
					}
					else if ((int)remote.get(i)<(int)installed.get(i)) {
						updateAvailable=false;
						break;
					}
				}
				if (updateAvailable) return newVersionMessage;
				else return upToDateMessage;
			}
		}
		catch (Exception ex) {
			java.util.logging.Logger.getLogger(VersionCheck.class.getName()).log(Level.INFO, message, ex);
		}
		// Reached after an exception or when the part counts do not match.
		return message;
	}
	
	public static void main(String[] args) {
		new VersionCheck().checkAsync();
	}
}
