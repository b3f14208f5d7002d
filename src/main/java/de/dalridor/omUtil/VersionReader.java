/*
 * Downloads a properties file from a URL and keeps the release version number and date read from
 * it. load must be called before the getters. Until then both values are null and isSuccess is
 * false, and a null or empty URL leaves them that way.
 */
package de.dalridor.omUtil;

import de.dalridor.bis.settings.AppConfig2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VersionReader {

	private String url;
	/**
	 * Sent as the User-Agent header, so each request carries the installed version.
	 */
	private final String userAgent
			= "ttb-updatecheck-" + AppConfig2.getVersion();
	private String releaseVersionNumber;
	private String releaseVersionDate;
	private boolean success = false;
	
	public VersionReader(String url) {
		this.url = url;
	}
	
	public void load() {
		System.currentTimeMillis();
		InputStream is = null;
		// instanceof also rejects null, so a null or empty URL skips the request entirely.
		if (url instanceof String && !url.isEmpty()) {
			try {
				URL u = new URL(url);
				URLConnection uc = u.openConnection();
				uc.setRequestProperty("User-Agent", userAgent);
				uc.setRequestProperty("Referer", System.getProperty("java.version"));
				is = uc.getInputStream();
				Properties p = new Properties();
				p.load(is);
				// A missing key leaves the value null, yet success is still set to true.
				releaseVersionNumber = p.getProperty("release.version.number", null);
				releaseVersionDate = p.getProperty("release.version.date", null);
				success = true;
				System.currentTimeMillis();
			}
			catch (Exception e) {
				// Any failure is swallowed without logging and reported only through isSuccess.
				// This covers a malformed URL, a network error or an unreadable stream.
				success = false;
			}
			finally {
				// Closes the stream whenever it was opened, including after a failed parse.
				if (is instanceof InputStream) {
					try {
						is.close();
					} catch (IOException ex) {
						Logger.getLogger(VersionReader.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
			}
		}
	}

	public String getReleaseVersionNumber() {
		return this.releaseVersionNumber;
	}

	public String getReleaseVersionDate() {
		return this.releaseVersionDate;
	}

	public boolean isSuccess() {
		return success;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Manual check that loads a sample URL and prints the number and date, or "null null" on
	 * failure.
	 */
	public static void main(String[] args) {
		VersionReader pr = new VersionReader(
				"http://www.updates.example/trading-journal/tj-release.property");
		pr.load();
		System.out.println(pr.getReleaseVersionNumber()+" "+pr.getReleaseVersionDate());
	}
}
