package de.dalridor.bis.d;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.omUtil.OmUtil;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;
import org.jconfig.ConfigurationManagerException;
import org.jconfig.handler.XMLFileHandler;

/** Reads HOST and PORT of the config file's JDBC category. */
public class ConfigLoader {

	/** null when there is no config file or it has no JDBC category; a missing key gives "". */
	public DbSettings load() {
		File file = new File(AppConfig.configFile);
		// Checked first, so a missing file never reaches the configuration manager.
		if (!file.exists()) {
			return null;
		}
		XMLFileHandler handler = new XMLFileHandler();
		handler.setFile(file);
		try {
			// Loads under CONFIG_NAME; a load failure is logged and treated like a missing file.
			ConfigurationManager.getInstance().load(handler, AppConfig.CONFIG_NAME);
		} catch (ConfigurationManagerException e) {
			Logger.getLogger(ConfigLoader.class.getName()).log(Level.SEVERE, null, e);
			return null;
		}
		Configuration config = ConfigurationManager.getConfiguration(AppConfig.CONFIG_NAME);
		config.setEncoding(OmUtil.getEncoding());
		if (!config.containsCategory("JDBC")) {
			return null;
		}
		// HOST and PORT stay strings; the port is not checked to be numeric.
		return new DbSettings(config.getProperty("HOST", "", "JDBC"), config.getProperty("PORT", "", "JDBC"));
	}
}
