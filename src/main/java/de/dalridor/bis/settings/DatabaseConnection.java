package de.dalridor.bis.settings;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * One cached connection to url, reopened when closed. loginTimeout is in seconds; connectNow opens
 * it in the constructor. The pool size the caller passes is not used: the program works on one
 * connection.
 */
public class DatabaseConnection {
	private final String url;
	private final String user;
	private final String password;
	private Connection connection;

	public DatabaseConnection(String driver, String url, String user, String password, int poolSize, int loginTimeout, boolean connectNow) throws SQLException {
		try {
			// Loads the driver class; a missing class surfaces as SQLException.
			Class.forName(driver);
		} catch (ClassNotFoundException e) {
			throw new SQLException("Treiber nicht gefunden: " + driver, e);
		}
		this.url = url;
		this.user = user;
		this.password = password;
		// setLoginTimeout is JVM-wide and applies to every DriverManager connection, not only this
		// one.
		DriverManager.setLoginTimeout(loginTimeout);
		if (connectNow) {
			getConnection();
		}
	}

	/**
	 * Synchronized so concurrent callers share one connection instead of opening two; a closed one
	 * is replaced.
	 */
	public synchronized Connection getConnection() throws SQLException {
		if (connection == null || connection.isClosed()) {
			connection = DriverManager.getConnection(url, user, password);
		}
		return connection;
	}

	@Override
	public String toString() {
		return "DatabaseConnection[" + url + "]";
	}
}
