package de.dalridor.omUtil;

import de.dalridor.bis.data.VersionQuery;
import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Toolkit;
import java.io.File;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.JComponent;

import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;
import org.jconfig.ConfigurationManagerException;
import org.jconfig.handler.XMLFileHandler;

/**
 * Static helpers: SQL literals for the stored-procedure calls, 0/1 flags, dates, the config file's
 * JDBC category and the database version check.
 */
public final class OmUtil {

	private OmUtil() {
	}

	/** Encoding of the config file. */
	public static String getEncoding() {
		return "UTF-8";
	}

	// ---------------------------------------------------------------- SQL literals

	/** null -> "null", numbers as they are, timestamps and text quoted. */
	public static String toSqlParam(Object o) {
		if (o == null) {
			return "null";
		}
		if (o instanceof Number) {
			return o.toString();
		}
		if (o instanceof Boolean) {
			return booleanToString((Boolean) o);
		}
		if (o instanceof Date) {
			// Timestamp text, e.g. '2024-03-05 14:30:00.0'.
			return "'" + new Timestamp(((Date) o).getTime()) + "'";
		}
		// Apostrophes are doubled: O'Neil becomes 'O''Neil'.
		return "'" + replaceApostrophe(o.toString()) + "'";
	}

	/** null -> "null", else the trimmed value (unquoted). */
	public static String toTrimmedString(Object o) {
		return o == null ? "null" : o.toString().trim();
	}

	/** An empty text -> "null", else the text (unquoted). */
	public static String nullIfEmpty(String s) {
		// Whitespace-only text counts as empty; other text comes back untrimmed.
		return s == null || s.trim().isEmpty() ? "null" : s;
	}

	public static String replaceApostrophe(String s) {
		// null gives an empty text, not "null".
		return s == null ? "" : s.replace("'", "''");
	}

	public static String escapeSqlString(String s) {
		return replaceApostrophe(s);
	}

	public static String booleanToString(boolean b) {
		return b ? "1" : "0";
	}

	public static int booleanToInt(boolean b) {
		return b ? 1 : 0;
	}

	public static boolean intToBoolean(int i) {
		return i != 0;
	}

	/** A 0/1 column value (Integer, Number or text) as boolean; null is false. */
	public static boolean objectToBoolean(Object o) {
		if (o instanceof Number) {
			return intToBoolean(((Number) o).intValue());
		}
		if (o instanceof Boolean) {
			return (Boolean) o;
		}
		// Other values are trimmed and true only for "1" or "true" in any case; the text "2" is
		// false while the number 2 is true.
		return o != null && (o.toString().trim().equals("1") || o.toString().trim().equalsIgnoreCase("true"));
	}

	public static boolean toBoolean(Object o) {
		return objectToBoolean(o);
	}

	public static int intOrZero(Integer i) {
		return i == null ? 0 : i;
	}

	// ---------------------------------------------------------------- text and numbers

	public static String padRight(String s, int length, String pad) {
		StringBuilder sb = new StringBuilder(s == null ? "" : s);
		// A pad of several characters can overshoot: ("ab", 3, "xy") gives "abxy".
		while (sb.length() < length) {
			sb.append(pad);
		}
		return sb.toString();
	}

	/** Replaces the decimals of a DecimalFormat pattern, e.g. (3, "#,##0.00") -> "#,##0.000". */
	public static String replaceDecimalPlaces(int places, String pattern) {
		int dot = pattern.indexOf('.');
		// Everything from the first dot on is replaced; 0 places drops the decimals: (0,
		// "#,##0.00") gives "#,##0".
		String base = dot < 0 ? pattern : pattern.substring(0, dot);
		return places > 0 ? base + "." + "0".repeat(places) : base;
	}

	/** Splits "18.10" at the separator into integers [18, 10]. */
	public static List<Integer> splitToIntList(String s, String separator) {
		List<Integer> list = new ArrayList<>();
		// Pattern.quote makes "." a literal separator, not any character; a non-numeric part
		// throws NumberFormatException.
		for (String part : s.trim().split(Pattern.quote(separator))) {
			list.add(Integer.valueOf(part.trim()));
		}
		return list;
	}

	/** Parses a number written in the default locale ("1.234,56" in German). */
	public static double parseLocaleDouble(String s) {
		ParsePosition pos = new ParsePosition(0);
		Number n = NumberFormat.getNumberInstance().parse(s.trim(), pos);
		// The whole trimmed text must be consumed, so "12abc" throws instead of giving 12.
		if (n == null || pos.getIndex() != s.trim().length()) {
			throw new NumberFormatException(s);
		}
		return n.doubleValue();
	}

	public static String fileExtension(File f) {
		return ImageUtil.getFileExtension(f);
	}

	// ---------------------------------------------------------------- dates

	/** The day's start, 00:00:00.000; null stays null. */
	public static Timestamp getSqlStartDate(Timestamp t) {
		return t == null ? null : DateUtils.atTime(t, 0, 0, 0, 0);
	}

	/** The day's end, 23:59:59.999; null stays null. */
	public static Timestamp getSqlEndDate(Timestamp t) {
		return t == null ? null : DateUtils.atTime(t, 23, 59, 59, 999);
	}

	/** The date of the first and the time of the second. */
	public static Timestamp combineDateTime(Timestamp date, Timestamp time) {
		if (date == null || time == null) {
			// Without a time the date is returned unchanged.
			return date;
		}
		Calendar t = Calendar.getInstance();
		t.setTime(time);
		// Hours, minutes and seconds come from time; milliseconds are set to 0.
		return DateUtils.atTime(date, t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE), t.get(Calendar.SECOND), 0);
	}

	public static String formatTimestamp(Timestamp t, String pattern) {
		return new SimpleDateFormat(pattern).format(t);
	}

	/** German name of the weekday, e.g. "Montag". */
	public static String weekdayName(Date d) {
		return new SimpleDateFormat("EEEE", Locale.GERMAN).format(d);
	}

	/**
	 * One map per calendar month of the range (keys vonDatum, bisDatum), the first and last clipped
	 * to the range: the rows of the monthly master reports.
	 */
	public static HashMap[] splitIntoMonths(Timestamp from, Timestamp to) {
		List<HashMap> months = new ArrayList<>();
		Timestamp start = from;
		// 15.01.2024 to 10.03.2024 gives 15.01.–31.01., 01.02.–29.02. and 01.03.–10.03.; a from
		// after to gives an empty array. The first start keeps the time of from.
		while (!start.after(to)) {
			// endOfMonth keeps the time of day, so the end is forced to 23:59:59.999.
			Timestamp end = getSqlEndDate(DateUtils.endOfMonth(start));
			HashMap<String, Timestamp> month = new HashMap<>();
			month.put("vonDatum", start);
			month.put("bisDatum", end.after(to) ? to : end);
			months.add(month);
			// The next month starts at 00:00 of the day after end.
			start = getSqlStartDate(DateUtils.addDays(end, 1));
		}
		return months.toArray(new HashMap[0]);
	}

	// ---------------------------------------------------------------- windows

	public static void centerOnScreen(Component c) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Uses the current size, so the component should be packed or sized first.
		c.setLocation((screen.width - c.getWidth()) / 2, (screen.height - c.getHeight()) / 2);
	}

	public static FocusTraversalPolicy createFocusPolicy(JComponent[] components) {
		return new ComponentFocusPolicy(components);
	}

	// ---------------------------------------------------------------- database version and config

	/**
	 * Fills version[0] with the database version (VERSION row main.sub1.sub2.sub3 as digits, 8.0.1.4
	 * -> 8014; 0 when unreadable) and version[1] with the program's (AppConfig2.getPort()); true
	 * when they are equal.
	 */
	public static boolean isDbVersionCurrent(int[] version) {
		// Reset first, so callers see 0 when there is no connection or no row.
		version[0] = 0;
		version[1] = AppConfig2.getPort();
		if (AppConfig2.getInstance().getOmConnection() != null) {
			VersionQuery query = new VersionQuery();
			Vector rows = query.getRows();
			query.closeResources();
			if (rows != null && !rows.isEmpty()) {
				Vector row = (Vector) rows.get(0);
				version[0] = Integer.parseInt("" + row.get(0) + row.get(1) + row.get(2) + row.get(3));
			}
		}
		return version[0] == version[1];
	}

	/** Seeds the JDBC category of a new config file (AppConfig.saveConfig writes the rest). */
	public static void createDefaultSettings() {
		Configuration config = loadConfig();
		config.setProperty("DRIVER", AppConfig.dbDriverClass, "JDBC");
		config.setProperty("PROTOKOLL", AppConfig.dbUrlPrefix, "JDBC");
		config.setProperty("HOST", AppConfig.dbHost, "JDBC");
		config.setProperty("PORT", AppConfig.dbPort, "JDBC");
		// Default database file: <userDir>/data/TISDB.GDB.
		config.setProperty("DB-PATH", AppConfig.userDir + AppConfig.fileSeparator + "data" + AppConfig.fileSeparator + "TISDB.GDB", "JDBC");
		config.setProperty("USER", AppConfig.dbUser, "JDBC");
		config.setProperty("PASSWORD", AppConfig.dbPassword, "JDBC");
		saveConfig(config);
		// first settings on Debian: its gbak takes the place of the Windows default (AppConfig.saveConfig writes them)
		if (!AppConfig.embeddedDb && new File(DEBIAN_GBAK).exists()) {
			AppConfig.backupTool = DEBIAN_GBAK;
			AppConfig.restoreTool = DEBIAN_GBAK;
		}
	}

	private static final String DEBIAN_GBAK = "/usr/bin/gbak";

	/** Writes JDBC/DB-PATH into the config file. */
	public static void updateDatabasePath(String path) {
		Configuration config = loadConfig();
		config.setProperty("DB-PATH", path, "JDBC");
		saveConfig(config);
	}

	private static Configuration loadConfig() {
		File file = new File(AppConfig.configFile);
		// Without a file nothing is loaded; a failed load is only logged and the configuration is
		// still returned.
		if (file.exists()) {
			XMLFileHandler handler = new XMLFileHandler();
			handler.setFile(file);
			try {
				ConfigurationManager.getInstance().load(handler, AppConfig.CONFIG_NAME);
			} catch (ConfigurationManagerException e) {
				Logger.getLogger(OmUtil.class.getName()).log(Level.SEVERE, null, e);
			}
		}
		Configuration config = ConfigurationManager.getConfiguration(AppConfig.CONFIG_NAME);
		config.setEncoding(getEncoding());
		return config;
	}

	private static void saveConfig(Configuration config) {
		File file = new File(AppConfig.configFile);
		// Creates missing parent folders so the first save of a new config file can succeed.
		file.getParentFile().mkdirs();
		XMLFileHandler handler = new XMLFileHandler();
		handler.setFile(file);
		try {
			ConfigurationManager.getInstance().save(handler, config);
		} catch (ConfigurationManagerException e) {
			Logger.getLogger(OmUtil.class.getName()).log(Level.SEVERE, null, e);
		}
	}
}
