/*
 * Holds the application's settings in static fields, fills them once when the class loads, and
 * writes them back to disk on demand. The static initializer first derives file paths from the
 * working directory and user home, and picks embedded or server database mode by checking whether
 * fbembed.dll is present. It then overrides fields from the XML configuration file at the derived
 * path. Finally it sets up the shared logger from the logging fields that result. saveConfig
 * writes the same keys and categories that loadConfig reads, so values round-trip, and two methods
 * start and stop an external database server process held in a shared field.
 */
package de.dalridor.bis.settings;

import de.dalridor.omUtil.OmUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;
import org.jconfig.ConfigurationManagerException;
import org.jconfig.handler.XMLFileHandler;

/**
 * Every member is static, so the first use of any field or method runs the static initializer
 * below: it reads the config file and sets up logging before the caller sees a value.
 */
public class AppConfig {
	
	/**
	 * These mode values are only stored in databaseMode, which initPaths sets.
	 */
	public static final int MODE_SERVER = 1;
	public static final int MODE_EMBEDDED = 2;
	
	/**
	 * Replaced by a non-empty defaultlookandfeel entry in the lookandfeel category; an empty or
	 * missing entry keeps this default.
	 */
	public static String lookAndFeelClass = "com.formdev.flatlaf.FlatDarkLaf";
	public static String lookAndFeelTheme = "com.formdev.flatlaf.FlatDarkLaf";
	
	// universal timer settings
	public static int timerInterval = 5;
	/**
	 * Interval and pause are parsed as integers from the universaltimer category; tones and both
	 * frequencies come from the same category.
	 */
	public static int timerPause = 2;
	public static boolean tonesEnabled = false;
	public static double tone1Frequency = 500;
	public static double tone2Frequency = 1000;
	
	// database server utilities
	public static String serverExecutable = "firebird\\bin\\fbserver.exe";
	/**
	 * Null until startDatabaseServer succeeds; stopDatabaseServer checks for null before touching
	 * it.
	 */
	public static Process serverProcess;
	public static String gfixTool = "firebird\\bin\\gfix.exe";
	public static String backupTool = "firebird\\bin\\gbak.exe";
	/**
	 * Restore uses the same program as backup by default; initPaths clears both in embedded mode,
	 * and a non-empty config entry sets them again.
	 */
	public static String restoreTool = "firebird\\bin\\gbak.exe";
	public static String tradeAlarm = "";
	public static String wakeAlarm = "";
	/**
	 * Unlike most fields, loadConfig resets this to 60 and the countdown to 10 when the key is
	 * missing or empty, even if the field held another value.
	 */
	public static int wakeAlarmInterval = 60;
	public static int tradeAlarmCountdown = 10;
	
	// background image
	public static String backgroundImage = "";
	/**
	 * Kept as strings and copied verbatim between the file and these fields.
	 */
	public static String backgroundImagePos = "0";
	public static String backgroundImagePosRefresh = "0";
	
	/**
	 * Read from the positionsgroessenrechner category; a missing or empty entry restores 10000.0
	 * and 2.0.
	 */
	public static double accountBalance = 10000.0;
	public static double riskPercent = 2.0;
	
	public static String codeL = "l";
	public static String configFile = "";
	/**
	 * Used both as the jconfig configuration name and to build the file name, for example
	 * bis_config.xml.
	 */
	public static final String CONFIG_NAME = "bis";
	public static String codeI = "i";
	
	/**
	 * Last element of the working directory path, set by initPaths.
	 */
	public static String userSubDir = "";
	public static String backupDir = "";
	public static String reportsDir = "";
	public static String codeZ = "z";
	public static String logDir = "";
	public static String logFile = "";
	/**
	 * "1" adds a file handler if none is installed, "0" removes every file handler; any other
	 * value leaves the current handlers as they are.
	 */
	public static String logFileEnabled = "1";
	public static String logConsole = "1";
	/**
	 * Only INFO and WARNING are recognised; any other text, including FINE, sets SEVERE.
	 */
	public static String logLevel = "SEVERE";
	
	public static String codeE = "e";
	public static String defaultHyperlinkPath = "";
	public static String defaultImagePath = "";
	
	/**
	 * Null until initPaths runs, so getDocumentPath and the path fields depend on the static
	 * initializer having finished.
	 */
	public static String fileSeparator;
	public static String clipboardDir = "";
	
	public static String codeN = "n";
	
	/**
	 * Loggers obtained by AppConfig.class.getName() sit below this name in the java.util.logging
	 * hierarchy, so their records also reach the handlers initLogging installs here.
	 */
	public static final Logger LOGGER = Logger.getLogger("de.dalridor");
	
	/**
	 * Default only; initPaths always overwrites it.
	 */
	public static int databaseMode = MODE_SERVER;
	
	public static String userBaseDir = "";
	public static String baseDir = "";
	
	public static String secondCodeZ = "z";
	
	/**
	 * Captured at class load. The static block appears after every field initializer, so it sees
	 * these values; placed above them it would find userDir null.
	 */
	public static String userDir = System.getProperty("user.dir");
	public static String userHome = System.getProperty("user.home");
	
	public static String dbDriverClass = "org.firebirdsql.jdbc.FBDriver";
	
	public static String dbUrlPrefix = "jdbc:firebirdsql"; // standard
	/**
	 * Both are cleared in embedded mode because the embedded URL prefix takes no host or port.
	 */
	public static String dbHost = "127.0.0.1";
	public static String dbPort = "3050";
	
	public static String dbUser = "SYSDBA";
	public static String dbPassword = "masterkey";
	
	public static String additionalText = "";
	public static String codeB = "b";
	
	/**
	 * Mirrors databaseMode: true exactly when initPaths chose MODE_EMBEDDED.
	 */
	public static boolean embeddedDb = false;
	
	public static String digits = "1234567890";
	
	// Parts of the licence file name and its key, read by AppConfig2.reloadQuarterIndex.
	public static String licenseNameFirst = "";
	public static String licenseNameSecond = "";
	public static String licenseNameThird = "";
	public static String licenseNameFourth = "";
	public static String licenseNameFifth = "";
	public static String licenseNameSixth = "";
	public static String licenseExtensionStart = "";
	public static String licenseKey = "";
	
	/**
	 * Both stored as "1"/"0" strings and read and written verbatim.
	 */
	public static String databaseServerStart = "1";
	public static String updateCheck = "0";
	
	/**
	 * getBackslash returns its only character.
	 */
	private static String BACKSLASH = "\\";
	/**
	 * Three characters: a backslash, a single quote and a double quote.
	 */
	private static String QUOTE_CHARS = "\\'\"";
	
	/**
	 * Read once at class load, so later changes to the default locale don't affect getLanguage2.
	 */
	private static final String language = Locale.getDefault().getLanguage();
	
	static {
		// Order matters: loadConfig needs configFile from initPaths, and initLogging needs logDir,
		// logFileEnabled, logConsole and logLevel after the config has overridden them.
		initPaths();
		loadConfig();
		initLogging();
	}
	
	/**
	 * Built from the working directory rather than baseDir, for example C:\app plus doc-repo and
	 * the html file name joined by the platform separator.
	 */
	public static String getDocumentPath() {
		return userDir + fileSeparator + "doc-repo" + fileSeparator + "tradingtagebuch-bedienung.html";
	}
	
	/**
	 * Only German and English pass through, for example "fr" returns "en" and "de" returns "de".
	 */
	public static String getLanguage2() {
		if (language.equalsIgnoreCase("de") || language.equalsIgnoreCase("en")) {
			return language;
		} else {
			return "en";
		}
	}
	
	private static void initPaths() {
		// The relative name is resolved against the working directory, so the mode depends on
		// where the program is started.
		if (new File("fbembed.dll").exists()) {
			// embedded mode
			AppConfig.databaseMode = AppConfig.MODE_EMBEDDED;
			AppConfig.userBaseDir = userDir;
			AppConfig.dbUrlPrefix = "jdbc:firebirdsql:embedded";
			AppConfig.dbHost = "";
			AppConfig.dbPort = "";
			// Clearing the tools here comes before loadConfig, so non-empty backuptool and
			// restoretool entries still replace them.
			AppConfig.backupTool = "";
			AppConfig.restoreTool = "";
			AppConfig.embeddedDb = true;
		} else {
			// server mode (default)
			AppConfig.databaseMode = AppConfig.MODE_SERVER;
			AppConfig.userBaseDir = userHome;
			AppConfig.embeddedDb = false;
		}
		// The separator is turned into a split regex: "/" is used as is, while "\" is doubled to
		// "\\" because a single backslash is an escape in a regex.
		fileSeparator = System.getProperty("file.separator");
		String splitRegex;
		if (fileSeparator.equals("/")) {
			splitRegex = fileSeparator;
		} else {
			splitRegex = fileSeparator + fileSeparator;
		}
		// Example on Windows: userDir C:\Programs\bis splits into C:, Programs, bis, so userSubDir
		// becomes bis.
		String[] pathParts = userDir.split(splitRegex);
		if (pathParts instanceof String[] && pathParts.length > 0) {
			AppConfig.userSubDir = pathParts[pathParts.length - 1];
		}
		// Example: user home C:\Users\x and sub dir bis give baseDir C:\Users\x\bis and config
		// file C:\Users\x\bis\bis_config.xml.
		baseDir = AppConfig.userBaseDir + fileSeparator + AppConfig.userSubDir;
		AppConfig.configFile = baseDir + fileSeparator + AppConfig.CONFIG_NAME + "_config.xml";
		AppConfig.backupDir = baseDir + fileSeparator + "backups";
		AppConfig.reportsDir = baseDir + fileSeparator + "reports";
		AppConfig.logDir = baseDir + fileSeparator + "log";
		AppConfig.clipboardDir = baseDir + fileSeparator + "clipboard";
		// Logged before initLogging runs, so this message goes only through the default root
		// handlers.
		Logger.getLogger(AppConfig.class.getName()).log(Level.INFO,
				"user base sub directory: " + baseDir +
				"\nconfig file: " + configFile +
				"\nbackup target directory: " + backupDir +
				"\ndocument target directory: " + reportsDir +
				"\nlog path: " + logDir +
				"\nclipboard import directory: " + clipboardDir
			);
	}
	
	/**
	 * Without a config file nothing changes and the paths from initPaths stay in effect. Most
	 * entries override a field only when non-null and non-empty; the numeric and tone entries
	 * follow the rules noted at each one.
	 */
	private static void loadConfig() {
		ConfigurationManager myLoader = ConfigurationManager.getInstance();
		File configFile = new File(AppConfig.configFile);
		if (configFile.exists()) {
			try {
				// setup the file handler
				XMLFileHandler handler = new XMLFileHandler();
				handler.setFile(configFile);
				
				// pass the file handler to the configuration manager
				// and specify which configuration to load
				myLoader.load(handler, AppConfig.CONFIG_NAME);

				// get the configuration which has the name 'AppConfig.CONFIG_NAME'
				Configuration jconfig = ConfigurationManager.getConfiguration(AppConfig.CONFIG_NAME);
				// The encoding is set after loading and before the properties are read.
				jconfig.setEncoding(OmUtil.getEncoding());
				String property;
				
				property = jconfig.getProperty("defaultlookandfeel", null, "lookandfeel");
				if (property instanceof String && property.length() > 0) {
					AppConfig.lookAndFeelClass = property;
				}
				property = jconfig.getProperty("defaulttheme", null, "lookandfeel");
				if (property instanceof String && property.length() > 0) {
					AppConfig.lookAndFeelTheme = property;
				}
				
				property = jconfig.getProperty("backuptool", null, "datensicherung");
				if (property instanceof String && property.length() > 0) {
					AppConfig.backupTool = property;
				}
				property = jconfig.getProperty("restoretool", null, "datensicherung");
				if (property instanceof String && property.length() > 0) {
					AppConfig.restoreTool = property;
				}
				property = jconfig.getProperty("backuptargetdir", null, "datensicherung");
				if (property instanceof String && property.length() > 0) {
					AppConfig.backupDir = property;
				}
				
				property = jconfig.getProperty("documenttargetdir", null, "documentexport");
				if (property instanceof String && property.length() > 0) {
					AppConfig.reportsDir = property;
				}
				
				property = jconfig.getProperty("tradealarm", null, "wachsamkeitstrainer");
				if (property instanceof String && property.length() > 0) {
					AppConfig.tradeAlarm = property;
				}
				property = jconfig.getProperty("weckalarm", null, "wachsamkeitstrainer");
				if (property instanceof String && property.length() > 0) {
					AppConfig.wakeAlarm = property;
				}
				// A missing or empty interval falls back to "60" before parsing, so the field is
				// always assigned here.
				property = jconfig.getProperty("weckalarmintervall", null, "wachsamkeitstrainer");
				if (property instanceof String) {
					if (property.isEmpty()) {
						property = "60";
					}
				} else {
					property = "60";
				}
				AppConfig.wakeAlarmInterval = Integer.parseInt(property);
				property = jconfig.getProperty("tradealarmcountdown", null, "wachsamkeitstrainer");
				if (property instanceof String) {
					if (property.isEmpty()) {
						property = "10";
					}
				} else {
					property = "10";
				}
				AppConfig.tradeAlarmCountdown = Integer.parseInt(property);
				
				property = jconfig.getProperty("hintergrundbild", null, "desktop");
				if (property instanceof String && property.length() > 0) {
					AppConfig.backgroundImage = property;
				}
				property = jconfig.getProperty("backgroundImagePos", null, "desktop");
				if (property instanceof String && property.length() > 0) {
					AppConfig.backgroundImagePos = property;
				}
				property = jconfig.getProperty("backgroundImagePosRefresh", null, "desktop");
				if (property instanceof String && property.length() > 0) {
					AppConfig.backgroundImagePosRefresh = property;
				}
				
				// A missing or empty interval or pause keeps the field default.
				property = jconfig.getProperty("intervall", null, "universaltimer");
				if (property instanceof String && property.length() > 0) {
					AppConfig.timerInterval = Integer.parseInt(property);
				}
				property = jconfig.getProperty("pause", null, "universaltimer");
				if (property instanceof String && property.length() > 0) {
					AppConfig.timerPause = Integer.parseInt(property);
				}
				property = jconfig.getProperty("tones", null, "universaltimer");
				// A present tones entry other than "true" in any case sets false; a missing entry
				// keeps the current value.
				if (property instanceof String) {
					if (property.equalsIgnoreCase("true")) {
						AppConfig.tonesEnabled = true;
					} else {
						AppConfig.tonesEnabled = false;
					}
				}
				property = jconfig.getProperty("ton1", null, "universaltimer");
				// Any present value, without an emptiness check, is parsed as a double.
				if (property instanceof String) {
					AppConfig.tone1Frequency = Double.parseDouble(property);
				}
				property = jconfig.getProperty("ton2", null, "universaltimer");
				if (property instanceof String) {
					AppConfig.tone2Frequency = Double.parseDouble(property);
				}
				
				property = jconfig.getProperty("konto", null, "positionsgroessenrechner");
				if (property instanceof String) {
					if (property.isEmpty()) {
						property = "10000.0";
					}
				} else {
					property = "10000.0";
				}
				AppConfig.accountBalance = Double.parseDouble(property);
				property = jconfig.getProperty("prozent", null, "positionsgroessenrechner");
				if (property instanceof String) {
					if (property.isEmpty()) {
						property = "2.0";
					}
				} else {
					property = "2.0";
				}
				AppConfig.riskPercent = Double.parseDouble(property);
				
				// Overrides the derived logDir before initLogging creates the directory and the
				// log file there.
				property = jconfig.getProperty("logPath", null, "logging");
				if (property instanceof String && property.length() > 0) {
					AppConfig.logDir = property;
				}
				property = jconfig.getProperty("logfileenabled", null, "logging");
				if (property instanceof String && property.length() > 0) {
					AppConfig.logFileEnabled = property;
				}
				property = jconfig.getProperty("logconsole", null, "logging");
				if (property instanceof String && property.length() > 0) {
					AppConfig.logConsole = property;
				}
				property = jconfig.getProperty("loglevel", null, "logging");
				if (property instanceof String && property.length() > 0) {
					AppConfig.logLevel = property;
				}
				
				property = jconfig.getProperty("defaulthyperlinkpath", null, "defaultlinks");
				if (property instanceof String && property.length() > 0) {
					AppConfig.defaultHyperlinkPath = property;
				}
				property = jconfig.getProperty("defaultimagepath", null, "defaultlinks");
				if (property instanceof String && property.length() > 0) {
					AppConfig.defaultImagePath = property;
				}
				
				property = jconfig.getProperty("clipboardimportdir", null, "clipboard");
				if (property instanceof String && property.length() > 0) {
					AppConfig.clipboardDir = property;
				}
				
				property = jconfig.getProperty("databaseserverStart", null, "databaseserver");
				if (property instanceof String && property.length() > 0) {
					AppConfig.databaseServerStart = property;
				}
				property = jconfig.getProperty("updateCheck", null, "update");
				if (property instanceof String && property.length() > 0) {
					AppConfig.updateCheck = property;
				}
			} catch(ConfigurationManagerException e) {
				Logger.getLogger(AppConfig.class.getName()).log(Level.SEVERE, null, e);
			}
		}
	}

	/**
	 * Writes every persisted field back under the key and category that loadConfig reads. Numbers
	 * and booleans are written in their Java string form, for example 10000.0 and true.
	 */
	public static void saveConfig() {
		ConfigurationManager myLoader = ConfigurationManager.getInstance();
		File configFile = new File(AppConfig.configFile);
		try {
			// setup the file handler
			XMLFileHandler handler = new XMLFileHandler();
			handler.setFile(configFile);
			
			// An existing file is loaded first, so the save starts from its current contents
			// instead of an empty configuration.
			if (configFile.exists()) {
				myLoader.load(handler, AppConfig.CONFIG_NAME);
			}
	
			// get the configuration which has the name 'AppConfig.CONFIG_NAME'
			Configuration jconfig = ConfigurationManager.getConfiguration(AppConfig.CONFIG_NAME);
			jconfig.setEncoding(OmUtil.getEncoding());
			
			// Sets the name that the saved configuration carries.
			jconfig.setConfigName(AppConfig.CONFIG_NAME);

			// sets the properties
			jconfig.setCategory("lookandfeel");
			jconfig.setProperty("defaultlookandfeel", AppConfig.lookAndFeelClass, "lookandfeel");
			jconfig.setProperty("defaulttheme", AppConfig.lookAndFeelTheme, "lookandfeel");
			jconfig.setProperty("backuptool", String.valueOf(AppConfig.backupTool), "datensicherung");
			jconfig.setProperty("restoretool", String.valueOf(AppConfig.restoreTool), "datensicherung");
			jconfig.setProperty("backuptargetdir", String.valueOf(AppConfig.backupDir), "datensicherung");
			jconfig.setProperty("documenttargetdir", String.valueOf(AppConfig.reportsDir), "documentexport");
			jconfig.setProperty("tradealarm", String.valueOf(AppConfig.tradeAlarm), "wachsamkeitstrainer");
			jconfig.setProperty("weckalarm", String.valueOf(AppConfig.wakeAlarm), "wachsamkeitstrainer");
			jconfig.setProperty("weckalarmintervall", String.valueOf(AppConfig.wakeAlarmInterval), "wachsamkeitstrainer");
			jconfig.setProperty("tradealarmcountdown", String.valueOf(AppConfig.tradeAlarmCountdown), "wachsamkeitstrainer");
			jconfig.setProperty("hintergrundbild", String.valueOf(AppConfig.backgroundImage), "desktop");
			jconfig.setProperty("backgroundImagePos", String.valueOf(AppConfig.backgroundImagePos), "desktop");
			jconfig.setProperty("backgroundImagePosRefresh", String.valueOf(AppConfig.backgroundImagePosRefresh), "desktop");
			jconfig.setProperty("intervall", String.valueOf(AppConfig.timerInterval), "universaltimer");
			jconfig.setProperty("pause", String.valueOf(AppConfig.timerPause), "universaltimer");
			// Written as "true" or "false", which loadConfig matches case-insensitively against
			// "true".
			jconfig.setProperty("tones", Boolean.toString(AppConfig.tonesEnabled), "universaltimer");
			jconfig.setProperty("ton1", Double.toString(AppConfig.tone1Frequency), "universaltimer");
			jconfig.setProperty("ton2", Double.toString(AppConfig.tone2Frequency), "universaltimer");
			jconfig.setProperty("konto", String.valueOf(AppConfig.accountBalance), "positionsgroessenrechner");
			jconfig.setProperty("prozent", String.valueOf(AppConfig.riskPercent), "positionsgroessenrechner");
			jconfig.setProperty("logPath", String.valueOf(AppConfig.logDir), "logging");
			jconfig.setProperty("logconsole", String.valueOf(AppConfig.logConsole), "logging");
			jconfig.setProperty("logfileenabled", String.valueOf(AppConfig.logFileEnabled), "logging");
			jconfig.setProperty("loglevel", String.valueOf(AppConfig.logLevel), "logging");
			
			jconfig.setProperty("defaulthyperlinkpath", String.valueOf(AppConfig.defaultHyperlinkPath), "defaultlinks");
			jconfig.setProperty("defaultimagepath", String.valueOf(AppConfig.defaultImagePath), "defaultlinks");
			
			jconfig.setProperty("clipboardimportdir", String.valueOf(AppConfig.clipboardDir), "clipboard");
			
			jconfig.setProperty("databaseserverStart", String.valueOf(AppConfig.databaseServerStart), "databaseserver");
			jconfig.setProperty("updateCheck", String.valueOf(AppConfig.updateCheck), "update");

			// stores the configuration to the file specified in the file handler
			myLoader.save(handler, jconfig);
		} catch(ConfigurationManagerException e) {
			// The exception is only logged, so callers can't tell whether the file was written.
			Logger.getLogger(AppConfig.class.getName()).log(Level.SEVERE, null, e);
		}
	}

	/**
	 * Public and written to be called again after settings change: it adds a file handler only if
	 * none exists and removes them only when disabled.
	 */
	public static void initLogging() {
		try {
			boolean append = true;
			File logPath = new File(AppConfig.logDir);
			if (!logPath.exists()) {
				// The result of mkdirs is not checked; if the directory can't be created, the
				// FileHandler constructor throws an IOException, which is caught below.
				logPath.mkdirs();
			}
			// The log file name is fixed; only its directory comes from the settings.
			AppConfig.logFile = AppConfig.logDir + AppConfig.fileSeparator + "ttb.log";
			// Checking first keeps repeated calls from stacking several file handlers on the same
			// logger.
			if (AppConfig.hasFileHandler(LOGGER)) {
				if (AppConfig.logFileEnabled.equalsIgnoreCase("0")) {
					Handler[] handlers = LOGGER.getHandlers();
					for (int i = 0; i < handlers.length; i++) {
						if (handlers[i] instanceof FileHandler) {
							LOGGER.removeHandler(handlers[i]);
						}
					}
				}
			} else {
				if (AppConfig.logFileEnabled.equalsIgnoreCase("1")) {
					// Each file holds up to 1,000,000 bytes, across 99 rotating files, appending
					// to existing ones. With a count above one and no %g in the name, FileHandler
					// adds the generation number, giving ttb.log.0 up to ttb.log.98.
					FileHandler fileHandler = new FileHandler(AppConfig.logFile, 1000000, 99, append);
					fileHandler.setFormatter(new SimpleFormatter());
					LOGGER.addHandler(fileHandler);
				}
			}
			// "0" stops records from also going to the parent (console) handlers; any other value
			// sends them there as well.
			if (AppConfig.logConsole.equalsIgnoreCase("0")) {
				LOGGER.setUseParentHandlers(false);
			} else {
				LOGGER.setUseParentHandlers(true);
			}
			// Level names are matched case-insensitively, so "info" also selects INFO.
			if (AppConfig.logLevel.equalsIgnoreCase("INFO")) {
				LOGGER.setLevel(Level.INFO);
			} else if (AppConfig.logLevel.equalsIgnoreCase("WARNING")) {
				LOGGER.setLevel(Level.WARNING);
			} else {
				LOGGER.setLevel(Level.SEVERE);
			}
		} catch(IOException ex) {
			// An IOException from the file handler skips the console and level settings, because
			// they come later in the same try block.
			Logger.getLogger(AppConfig.class.getName()).log(Level.WARNING, null, ex);
		}
	}
	
	/**
	 * Returns true as soon as one FileHandler is found among the logger's own handlers; handlers
	 * on parent loggers are not checked.
	 */
	private static boolean hasFileHandler(Logger myLogger) {
		boolean isFileHandlerInstalled = false;
		Handler[] handlers = myLogger.getHandlers();
		for(int i = 0; i < handlers.length; i++) {
			if(handlers[i] instanceof FileHandler) {
				isFileHandlerInstalled = true;
				break;
			}
		}
		return isFileHandlerInstalled;
	}
	
	/**
	 * Returns the single backslash character held in BACKSLASH.
	 */
	public static char getBackslash() {
		return BACKSLASH.charAt(0);
	}
	
	public static String getQuoteChars() {
		return QUOTE_CHARS;
	}
	
	/**
	 * Launches serverExecutable with the argument -a. The path is relative, so it is resolved
	 * against the working directory, and the process is kept in serverProcess so
	 * stopDatabaseServer can end it. Failure to start is logged and serverProcess keeps its
	 * previous value.
	 */
	public static void startDatabaseServer() {
		try {
			// Start the database server
			serverProcess = new ProcessBuilder(serverExecutable, "-a").start();
			Logger.getLogger(AppConfig.class.getName()).log(Level.INFO, "Datenbankserver gestartet");
		} catch (IOException e) {
			Logger.getLogger(AppConfig.class.getName()).log(Level.SEVERE, null, e);
		}
	}
	
	/**
	 * Does nothing unless a process was started and is still alive; destroy asks the process to
	 * end and doesn't wait for it.
	 */
	public static void stopDatabaseServer() {
		try {
			if (serverProcess != null && serverProcess.isAlive()) {
				// Stop the database server
				serverProcess.destroy();
				Logger.getLogger(AppConfig.class.getName()).log(Level.INFO, "Datenbankserver gestoppt");
			}
		} catch (Exception e) {
			Logger.getLogger(AppConfig.class.getName()).log(Level.SEVERE, null, e);
		}
	}

}
