package de.dalridor.bis.d;

/** Host and port of the database server as configured. */
public class DbSettings {
	private final String host;
	private final String port;

	/**
	 * Values are kept as given; either may be empty.
	 */
	public DbSettings(String host, String port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public String getPort() {
		return port;
	}
}
