/*
 * Opens a JDBC connection lazily and reuses it until it is found closed. Settings start from the
 * AppConfig db values. If the config file exists, its JDBC category overrides each key it
 * contains, and the database path comes only from there. Any failure is logged and getConnection
 * returns null, so callers must check the result.
 */
package de.dalridor.bis.settings;

import de.dalridor.omUtil.OmUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;
import org.jconfig.handler.XMLFileHandler;

/**
 * One connection per instance, opened on first use from the JDBC category of the config file
 * (AppConfig's db* values where a key is missing).
 */
public class DbConnection {
	private Connection connection;

	public Connection getConnection() {
		try {
			// A closed connection is replaced by a new one; isClosed may throw, which ends up in
			// the same catch.
			if (connection == null || connection.isClosed()) {
				connection = open();
			}
		} catch (Exception e) {
			Logger.getLogger(DbConnection.class.getName()).log(Level.SEVERE, "Keine Verbindung zur Datenbank", e);
			connection = null;
		}
		return connection;
	}

	private static Connection open() throws Exception {
		String driver = AppConfig.dbDriverClass;
		String protocol = AppConfig.dbUrlPrefix;
		String host = AppConfig.dbHost;
		String port = AppConfig.dbPort;
		String path = "";
		String user = AppConfig.dbUser;
		String password = AppConfig.dbPassword;
		File f = new File(AppConfig.configFile);
		if (f.exists()) {
			XMLFileHandler handler = new XMLFileHandler();
			handler.setFile(f);
			ConfigurationManager.getInstance().load(handler, AppConfig.CONFIG_NAME);
			Configuration config = ConfigurationManager.getConfiguration(AppConfig.CONFIG_NAME);
			config.setEncoding(OmUtil.getEncoding());
			driver = config.getProperty("DRIVER", driver, "JDBC");
			protocol = config.getProperty("PROTOKOLL", protocol, "JDBC");
			host = config.getProperty("HOST", host, "JDBC");
			port = config.getProperty("PORT", port, "JDBC");
			path = config.getProperty("DB-PATH", path, "JDBC");
			user = config.getProperty("USER", user, "JDBC");
			password = config.getProperty("PASSWORD", password, "JDBC");
		}
		Class.forName(driver);
		Properties props = new Properties();
		props.setProperty("user", user);
		props.setProperty("password", password);
		// charSet and defaultResultSetHoldable go to the driver as connection properties alongside
		// user and password.
		props.setProperty("charSet", "UTF-8");
		props.setProperty("defaultResultSetHoldable", "true");
		// The URL has the shape protocol:host/port:path; for example protocol p, host h, port 3050
		// and path /d/x.fdb give p:h/3050:/d/x.fdb.
		return DriverManager.getConnection(protocol + ":" + host + "/" + port + ":" + path, props);
	}
}
