/*
 * Holds application-wide settings and services, mostly in static fields reached through a lazily
 * created shared instance. These cover date and number formats, the working date and period,
 * desktop window placement, edition and release data, and two database connection sources.
 * Construction runs init, which creates the DbConnection factory and captures the current date
 * once. The DatabaseConnection is built from an XML configuration file the first time
 * getDatabaseConnection finds it null. Every frame method adds to the JDesktopPane stored by
 * setDesktopPane, so that must be set first. Static fields are shared by all instances; only
 * currencyPrefix, decimalPlaces, random, pageSize and timeoutDays belong to each instance.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.diary.Updatable;
import de.dalridor.branding.Branding;
import de.dalridor.omSecurity.FileDecryptor;
import de.dalridor.omUtil.DateUtils;
import de.dalridor.omUtil.OmUtil;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;
import org.jconfig.handler.XMLFileHandler;

public class AppConfig2 {

    public static String shortName = "TTB";
    /**
     * getUpdateUrl compares these three edition strings with edition, ignoring case, to pick the
     * matching edition-specific release URL.
     */
    public static String freeEdition = "TTB Free";
    public static String standardEdition = "TTB Standard";
    /**
     * reloadQuarterIndex compares this, ignoring case, with the subject text read from the
     * decrypted license.
     */
    public static String germanName = "Tradingtagebuch";
    public static String professionalEdition = "TTB Professional";
    public static String releaseUrl = "https://downloads.example/download-repo/ttb-release.property";
    public static String freeReleaseUrl = "https://downloads.example/download-repo/ttb-free-release.property";
    public static String standardReleaseUrl = "https://downloads.example/download-repo/ttb-standard-release.property";
    public static String professionalReleaseUrl = "https://downloads.example/download-repo/ttb-professional-release.property";
    /**
     * Working day, month and year all start at 1; day and year have setters here, month only has
     * getters.
     */
    private static int day = 1;
    private static int month = 1;
    private static int year = 1;
    /**
     * init sets this to the construction time, and only setCurrentDate replaces it, so
     * getCurrentTimestamp returns this stored moment rather than following the clock.
     */
    private static Date currentDate;
    /**
     * Formatted once in init; setCurrentDate does not recompute it, so it can differ from
     * currentDate afterwards.
     */
    private static String formattedDate;
    private static DateFormat dateFormat;
    private static String periodCode;
    private static String buildNumber = "276";
    /**
     * Captured from the JVM default when the class loads; init and formatDate format with it.
     */
    private static Locale locale = Locale.getDefault();
    /**
     * Every init call replaces this shared factory, including init calls made by extra instances;
     * getOmConnection reads it.
     */
    private static DbConnection connectionFactory;
    private static JDesktopPane desktopPane;
    private static int quarterIndex = 1;
    private static String edition = standardEdition;
    private static int licenseLevel = 3;
    private static String releaseDate = "30.07.2017";
    private String currencyPrefix = "EUR ";
    /**
     * Twelve entries, index 0 to 11; getMonthNames returns this array itself, so a caller who
     * changes an element changes it for every user.
     */
    private static String[] monthNames = {"Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember"};
    private static String[] quarterNames = {"1. Quartal", "2. Quartal", "3. Quartal", "4. Quartal"};
    private static String yearTotalLabel = "Ges. Jahr";
    /**
     * Only getCurrentTimeString uses this separator; formatTime always yields colons because it
     * cuts them out of Timestamp.toString.
     */
    private static char timeSeparator = ':';
    /**
     * No code here assigns these five values after initialisation, and they are private, so they
     * keep scale 1.0 and zero for the rest.
     */
    private static double scaleFactor = 1.0D;
    private static double startValue = 0.0D;
    private static double endValue = 0.0D;
    private static double minValue = 0.0D;
    private static double maxValue = 0.0D;
    /**
     * Both patterns start with grouping and two decimals; setIntegerDigits and setQuantityDigits
     * rewrite the current pattern through OmUtil, while the plain setters replace it outright.
     */
    private static String integerPattern = "#,###,###,##0.00";
    private static String quantityPattern = "#,###,###,##0.00";
    private int decimalPlaces = 3;
    private Random random = new Random();
    /**
     * Read only through getDoubledPageSize, which returns 500 * 2 = 1000.
     */
    private int pageSize = 500;
    private static int userCount = 1;
    private int timeoutDays = 30;
    private static AppConfig2 instance = null;
    private static int port = 8014;
    private static String version = "18.10";
    private static String lookAndFeelClass = "javax.swing.plaf.metal.MetalLookAndFeel";
    /**
     * Stays null until loadDatabaseConfig constructs it without an SQLException.
     */
    private static DatabaseConnection databaseConnection = null;
    private static boolean enabled = true;
    private static Date expiryDate = DateUtils.parseDate("31.12.2028");
    private static boolean fullAccess = false;
    private static boolean readOnly = false;
    private static boolean demo = false;
    private static boolean trial = false;
    private static boolean debug = false;

    /**
     * The constructor is public, so each new instance re-runs init and resets the shared
     * currentDate, formattedDate, dateFormat, periodCode and connection factory.
     */
    public AppConfig2() {
        this.init();
    }

    public void init() {
        connectionFactory = new DbConnection();

        // Style 2 is DateFormat.MEDIUM, used with the locale captured at class load.
        dateFormat = DateFormat.getDateInstance(2, locale);
        currentDate = new Date();
        formattedDate = dateFormat.format(currentDate);
        periodCode = "D";
    }

    /**
     * Starts from built-in JDBC defaults, overrides them with entries from the JDBC category of
     * the XML file at AppConfig.configFile when that file exists, then builds a URL and a
     * DatabaseConnection from the result.
     */
    private void loadDatabaseConfig() {

        ConfigurationManager cm = ConfigurationManager.getInstance();

        // If the file is missing, these defaults are used unchanged and a connection is still
        // attempted with them.
        String driver = "org.firebirdsql.jdbc.FBDriver";
        String protocol = "jdbc:firebirdsql";
        String host = "127.0.0.1";
        // This local String shadows the static int port, so getPort and setPort are unaffected by
        // the database port.
        String port = "3050";
        String path = "";
        String user = "SYSDBA";
        String password = "masterkey";

        try {
            File f = new File(AppConfig.configFile);

            if (f.exists()) {
                XMLFileHandler xmlHandler = new XMLFileHandler();
                xmlHandler.setFile(f);
                // The file is loaded under the name "bis" and then read back under that same name.
                cm.load(xmlHandler, "bis");
                Configuration config = ConfigurationManager.getConfiguration("bis");
                config.setEncoding(OmUtil.getEncoding());
                // An entry that is not a String, such as null for an absent key, leaves the
                // default in place.
                Object dbDriver = config.getProperty("DRIVER", null, "JDBC");

                if (dbDriver instanceof String) {
                    driver = (String) dbDriver;
                }

                Object dbProtocol = config.getProperty("PROTOKOLL", null, "JDBC");

                if (dbProtocol instanceof String) {
                    protocol = (String) dbProtocol;
                }

                Object dbHost = config.getProperty("HOST", null, "JDBC");

                if (dbHost instanceof String) {
                    host = (String) dbHost;
                }

                Object dbPort = config.getProperty("PORT", null, "JDBC");

                if (dbPort instanceof String) {
                    port = (String) dbPort;
                }

                Object dbPath = config.getProperty("DB-PATH", null, "JDBC");
                path = (String) dbPath;
                Object dbUser = config.getProperty("USER", null, "JDBC");

                if (dbUser instanceof String) {
                    user = (String) dbUser;
                }

                Object dbPassword = config.getProperty("PASSWORD", null, "JDBC");

                if (dbPassword instanceof String) {
                    password = (String) dbPassword;
                }
            }
        } catch (Exception e) {
            // Any exception while reading is only logged: values already read stay, the others
            // keep their defaults, and the connection is still built below.
            Logger.getAnonymousLogger().log(Level.SEVERE, "Konfigurations-Datei [" + AppConfig.configFile + "] konnte nicht geladen werden!", e);
        }

        // For example, with host h, port 3050 and path /data/app.fdb the URL becomes protocol +
        // ":h/3050:/data/app.fdb".
        String url = protocol + ":" + host + "/" + port + ":" + path;

        try {
            // If this throws, databaseConnection stays null, so the next getDatabaseConnection
            // call runs this whole method again.
            databaseConnection = new DatabaseConnection(driver, url, user, password, 5, 30, true);
        } catch (SQLException e) {
            Logger.getLogger(AppConfig2.class.getName()).log(Level.SEVERE, (String) null, e);
        }

    }

    /**
     * The first call constructs the instance and so runs init; later calls return the same object.
     */
    public static AppConfig2 getInstance() {
        if (instance == null) {
            instance = new AppConfig2();
        }

        return instance;
    }

    public static String getLookAndFeel() {
        return lookAndFeelClass;
    }

    public static void setLookAndFeel(String laf) {
        lookAndFeelClass = laf;
    }

    /**
     * The digit count and the current pattern both go to OmUtil.replaceDecimalPlaces, so each call
     * builds on the pattern left by earlier calls.
     */
    public void setIntegerDigits(int digits) {
        integerPattern = OmUtil.replaceDecimalPlaces(digits, integerPattern);
    }

    public void setQuantityDigits(int digits) {
        quantityPattern = OmUtil.replaceDecimalPlaces(digits, quantityPattern);
    }

    public String getIntegerPattern() {
        return integerPattern;
    }

    public void setIntegerPattern(String pattern) {
        integerPattern = pattern;
    }

    public String getQuantityPattern() {
        return quantityPattern;
    }

    public void setQuantityPattern(String pattern) {
        quantityPattern = pattern;
    }

    /**
     * Uses the fixed zone ID "ECT" instead of the JVM default zone, as all the Calendar helpers
     * below do.
     */
    public Calendar newCalendar() {
        Calendar cal = new GregorianCalendar();
        cal.setTimeZone(TimeZone.getTimeZone("ECT"));

        return cal;
    }

    /**
     * Returns a new Timestamp from the stored currentDate, not from the clock.
     */
    public Timestamp getCurrentTimestamp() {
        return new Timestamp(currentDate.getTime());
    }

    /**
     * Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; for a stamp at
     * 14:30:15.250 in the "ECT" zone the result is 00:00:00.000 of that same day.
     */
    public Timestamp startOfDay(Timestamp stamp) {
        Calendar now = new GregorianCalendar();
        now.setTimeZone(TimeZone.getTimeZone("ECT"));
        now.setTime(new Date(stamp.getTime()));
        now.set(11, 0);
        now.set(12, 0);
        now.set(13, 0);
        now.set(14, 0);
        Timestamp stamp2 = new Timestamp(now.getTime().getTime());

        return stamp2;
    }

    /**
     * Sets 23:59:59.999, so an inclusive range from startOfDay to endOfDay covers the whole day of
     * the stamp.
     */
    public Timestamp endOfDay(Timestamp stamp) {
        Calendar now = new GregorianCalendar();
        now.setTimeZone(TimeZone.getTimeZone("ECT"));
        now.setTime(new Date(stamp.getTime()));
        now.set(11, 23);
        now.set(12, 59);
        now.set(13, 59);
        now.set(14, 999);
        Timestamp stamp2 = new Timestamp(now.getTime().getTime());

        return stamp2;
    }

    /**
     * Same truncation as startOfDay, applied to the present moment.
     */
    public Timestamp todayStart() {
        Calendar now = new GregorianCalendar();
        now.setTimeZone(TimeZone.getTimeZone("ECT"));
        now.set(11, 0);
        now.set(12, 0);
        now.set(13, 0);
        now.set(14, 0);
        Timestamp stamp = new Timestamp(now.getTime().getTime());

        return stamp;
    }

    /**
     * Fields are not zero-padded, so 9 h 5 min 3 s with ':' as separator gives "9:5:3".
     */
    public String getCurrentTimeString() {
        Calendar now = new GregorianCalendar();
        now.setTimeZone(TimeZone.getTimeZone("ECT"));

        return String.valueOf(now.get(11)) + String.valueOf(timeSeparator) + String.valueOf(now.get(12)) + String.valueOf(timeSeparator) + String.valueOf(now.get(13));
    }

    /**
     * Clears seconds and milliseconds, so 10:42:37.512 becomes 10:42:00.000.
     */
    public Timestamp getCurrentMinuteTimestamp() {
        Calendar now = new GregorianCalendar();
        now.setTimeZone(TimeZone.getTimeZone("ECT"));
        now.set(13, 0);
        now.set(14, 0);
        Timestamp stamp = new Timestamp(now.getTime().getTime());

        return stamp;
    }

    /**
     * Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.f..." in the JVM default zone, so characters
     * 11 to 18 are "hh:mm:ss"; the parameter hides the static currentDate.
     */
    public String formatTime(Timestamp currentDate) {
        return currentDate.toString().substring(11, 19);
    }

    public char getTimeSeparator() {
        return timeSeparator;
    }

    public void setTimeSeparator(char timeSeparator) {
        AppConfig2.timeSeparator = timeSeparator;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    public double getStartValue() {
        return startValue;
    }

    public double getEndValue() {
        return endValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public int getQuarterIndex() {
        return quarterIndex;
    }

    public void setQuarterIndex(int idx) {
        quarterIndex = idx;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public String getDayString() {
        return String.valueOf(day);
    }

    public String getMonthString() {
        return String.valueOf(month);
    }

    public void setDay(int day) {
        AppConfig2.day = day;
    }

    public void setCurrentDate(Date current) {
        currentDate = current;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setYear(int i) {
        year = i;
    }

    public int getYear() {
        return year;
    }

    public void setPeriodCode(String code) {
        periodCode = code;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    /**
     * Returns null when no factory exists or when getConnection throws, so callers must handle
     * null.
     */
    public Connection getOmConnection() {
        Connection con = null;

        try {
            if (connectionFactory != null) {
                con = connectionFactory.getConnection();
            } else {
                Logger.getLogger(AppConfig2.class.getName()).log(Level.INFO, "OmConnection in BisOapp is empty!");
            }
        } catch (Exception e) {
            Logger.getLogger(AppConfig2.class.getName()).log(Level.SEVERE, "OmConnection liefert keine gültige Connection!", e);
        }

        return con;
    }

    /**
     * The first call, and any call after a failed build, runs loadDatabaseConfig; if the pool
     * still cannot be built the result is null.
     */
    public Connection getDatabaseConnection() {
        Connection con = null;

        try {
            if (databaseConnection == null) {
                this.loadDatabaseConfig();
            }

            if (databaseConnection != null) {
                con = databaseConnection.getConnection();
                // Writes the pool's toString to standard output on every successful fetch.
                System.out.println(databaseConnection.toString());
            }
        } catch (SQLException e) {
            Logger.getLogger(AppConfig2.class.getName()).log(Level.SEVERE, (String) null, e);
        }

        return con;
    }

    public static DatabaseConnection getDatabase() {
        return databaseConnection;
    }

    public void setDesktopPane(JDesktopPane dp) {
        desktopPane = dp;
    }

    public JDesktopPane getDesktopPane() {
        return desktopPane;
    }

    /**
     * Places, sizes and fully enables the frame, gives it the branding icon, and adds it to the
     * desktop pane before making it visible so it appears inside the desktop.
     */
    public void showFrame(JInternalFrame frame, String title, int x, int y, int dx, int dy) {
        frame.setLocation(x, y);
        frame.setSize(dx, dy);
        frame.setTitle(title);
        frame.setMaximizable(true);
        frame.setResizable(true);
        frame.setIconifiable(true);
        frame.setBackground(Color.lightGray);
        frame.setClosable(true);
        frame.setFrameIcon(new ImageIcon(Branding.getInstance().getIcon()));
        desktopPane.add(frame);
        frame.setVisible(true);
    }

    /**
     * Centering uses the frame's current bounds, so its size must be set before the call; for a
     * 1000 x 800 desktop and a 400 x 300 frame the frame goes to (300, 250).
     */
    public void showDialogFrame(JInternalFrame frame, String title, boolean center) {
        if (center) {
            Rectangle rect = frame.getBounds();
            frame.setLocation(((new Double(desktopPane.getBounds().getWidth())).intValue() - rect.width) / 2, ((new Double(desktopPane.getBounds().getHeight())).intValue() - rect.height) / 2);
        }

        // instanceof is false for null, so a null title keeps the frame's existing title.
        if (title instanceof String) {
            frame.setTitle(title);
        }

        frame.setMaximizable(false);
        frame.setResizable(false);
        frame.setIconifiable(false);
        frame.setClosable(true);
        frame.setFrameIcon(new ImageIcon(Branding.getInstance().getIcon()));
        desktopPane.add(frame);
        frame.setVisible(true);
    }

    /**
     * Applies the same centering and null-title rules as showDialogFrame, but takes the four
     * window capabilities from the arguments.
     */
    public void showConfiguredFrame(JInternalFrame frame, String title, boolean center, int x, int y, boolean isMaximizable, boolean isResizeable, boolean isIconifiable, boolean isClosable) {
        if (center) {
            Rectangle rect = frame.getBounds();
            frame.setLocation(((new Double(desktopPane.getBounds().getWidth())).intValue() - rect.width) / 2, ((new Double(desktopPane.getBounds().getHeight())).intValue() - rect.height) / 2);
        }

        if (title instanceof String) {
            frame.setTitle(title);
        }

        frame.setMaximizable(isMaximizable);
        frame.setResizable(isResizeable);
        frame.setIconifiable(isIconifiable);
        frame.setClosable(isClosable);
        frame.setFrameIcon(new ImageIcon(Branding.getInstance().getIcon()));
        desktopPane.add(frame);
        frame.setVisible(true);
    }

    public void removeFrame(JInternalFrame frame) {
        desktopPane.remove(frame);
    }

    /**
     * Calls refresh2 on every internal frame that implements Updatable and skips all other frames.
     */
    public void refreshDiaryFrames() {
        JInternalFrame[] frames = desktopPane.getAllFrames();
        int count = frames.length;

        for (int index = 0; index < count; ++index) {
            JInternalFrame frame = frames[index];
            if (frame instanceof Updatable) {
                ((Updatable) frame).refresh2();
            }
        }

    }

    /**
     * A new formatter is created on each call, using MEDIUM style and the locale stored at class
     * load.
     */
    public String formatDate(Timestamp recordDate) {
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("ECT"));
        cal.setTime(recordDate);

        return DateFormat.getDateInstance(2, locale).format(cal.getTime());
    }

    /**
     * Always two decimals and no grouping, with separators from the default locale, so 1234.5
     * gives "1234.50" or "1234,50"; a null d makes DecimalFormat throw IllegalArgumentException.
     */
    public String formatDefault(Double d) {
        DecimalFormat df = new DecimalFormat("##0.00");

        return df.format(d);
    }

    /**
     * Uses whatever quantityPattern holds at call time, so 1234567.891 with the initial pattern
     * gives 1,234,567.89 with locale separators.
     */
    public String formatQuantity(Double d) {
        DecimalFormat df = new DecimalFormat(this.getQuantityPattern());

        return df.format(d);
    }

    /**
     * An invalid pattern makes the DecimalFormat constructor throw IllegalArgumentException.
     */
    public String formatWithPattern(Double d, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);

        return df.format(d);
    }

    public String getCurrencyPrefix() {
        return currencyPrefix;
    }

    public void setCurrencyPrefix(String prefix) {
        this.currencyPrefix = prefix;
    }

    public int getDoubledPageSize() {
        return this.pageSize * 2;
    }

    public int getTimeoutDays() {
        return this.timeoutDays;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public String[] getMonthNames() {
        return monthNames;
    }

    public String[] getQuarterNames() {
        return quarterNames;
    }

    public String getYearTotalLabel() {
        return yearTotalLabel;
    }

    public int getDecimalPlaces() {
        return this.decimalPlaces;
    }

    public void setDecimalPlaces(int dp) {
        this.decimalPlaces = dp;
    }

    /**
     * nextInt(max) yields 0 to max - 1 and throws IllegalArgumentException when max is zero or
     * negative.
     */
    public int nextRandom(int max) {
        return Math.abs(this.random.nextInt(max));
    }

    public static int getPort() {
        return port;
    }

    public static void setPort(int port) {
        AppConfig2.port = port;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String version) {
        AppConfig2.version = version;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AppConfig2.enabled = enabled;
    }

    public static Date getExpiryDate() {
        return expiryDate;
    }

    public static void setExpiryDate(Date expiryDate) {
        AppConfig2.expiryDate = expiryDate;
    }

    public static String getEdition() {
        return edition;
    }

    public static String getReleaseDate() {
        return releaseDate;
    }

    /**
     * An edition matching none of the three names falls back to the standard URL, as does the
     * initial edition.
     */
    public static String getUpdateUrl() {
        String url;
        if (getEdition().equalsIgnoreCase(freeEdition)) {
            url = freeReleaseUrl;
        } else if (getEdition().equalsIgnoreCase(standardEdition)) {
            url = standardReleaseUrl;
        } else if (getEdition().equalsIgnoreCase(professionalEdition)) {
            url = professionalReleaseUrl;
        } else {
            url = standardReleaseUrl;
        }

        return url;
    }

    public static int getLicenseLevel() {
        return licenseLevel;
    }

    public static int getUserCount() {
        return userCount;
    }

    // Reads the encrypted license file and checks its "subject" entry.
    public static void reloadQuarterIndex() {
        // The path joins AppConfig.userDir, a backslash and the AppConfig name parts with the
        // extension; it is decrypted with AppConfig.licenseKey.
        FileDecryptor fenc = new FileDecryptor();
        String licenseFile = AppConfig.userDir + "\\" + AppConfig.licenseNameFirst + AppConfig.licenseNameSecond + AppConfig.licenseNameThird + AppConfig.licenseNameFourth + AppConfig.licenseNameFifth + AppConfig.licenseNameSixth + "." + AppConfig.licenseExtensionStart + "in";
        String license = fenc.decryptFile(licenseFile, AppConfig.licenseKey);

        // An empty decryption result skips parsing and leaves quarterIndex unchanged.
        if (!license.isEmpty()) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                JsonNode jroot = mapper.readTree(license);
                // findValue searches the whole JSON tree and returns the first field named
                // "subject".
                JsonNode subjectNode = jroot.findValue("subject");
                String subject = subjectNode.getTextValue();

                // Only a match changes quarterIndex, to 1; any other subject keeps the current
                // value.
                if (subject.equalsIgnoreCase(germanName)) {
                    quarterIndex = 1;
                }
            } catch (IOException e) {
                Logger.getLogger(AppConfig2.class.getName()).log(Level.SEVERE, (String) null, e);
            }
        }

    }

    public static boolean isFullAccess() {
        return fullAccess;
    }

    public static boolean isReadOnly() {
        return readOnly;
    }

    public static boolean isDemo() {
        return demo;
    }

    public static boolean isTrial() {
        return trial;
    }

    public static boolean isDebug() {
        return debug;
    }
}
