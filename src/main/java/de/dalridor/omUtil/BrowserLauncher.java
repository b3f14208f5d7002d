package de.dalridor.omUtil;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens a web address in the default browser, or a "file:///" path (un-encoded, Windows or Unix
 * separators) with the program the desktop assigns to it. Failures are logged.
 */
public final class BrowserLauncher {

	private BrowserLauncher() {
	}

	public static void open(String url) {
		try {
			if (url.regionMatches(true, 0, "file:", 0, 5)) {
				String path = url.substring(5).replaceFirst("^/+(?=[A-Za-z]:)", "");
				if (!path.matches("^[A-Za-z]:.*")) {
					path = "/" + path.replaceFirst("^/+", "");
				}
				Desktop.getDesktop().open(new File(path));
			} else {
				// Other addresses must be valid URIs; a space makes URI throw, which is logged.
				Desktop.getDesktop().browse(new URI(url.trim()));
			}
		} catch (Exception e) {
			Logger.getLogger(BrowserLauncher.class.getName()).log(Level.SEVERE, "Kann nicht geöffnet werden: " + url, e);
		}
	}

	public static void openUrl(String url) {
		open(url);
	}
}
