/*
 * Seeds depot 901 with three closed trades on a single day. It then opens each report screen, sets
 * every date picker to that day and the first depot combo to 901, and runs the toolbar's preview
 * action. The filled JasperPrint that the screen keeps is flattened to its text elements in page
 * order, and each test checks the text printed right after a label. An After hook disposes every
 * window, so preview viewers from one test do not stay open into the next.
 */
package de.dalridor.bis.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.dalridor.TestDatabase;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.DbComboBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Fills one design of each report family through its screen's own toolbar action ("Vorschau")
 * against the test database and checks a figure in the filled print. Needs the designs compiled
 * into reports/ (build phase process-classes) and a display (xvfb) for the preview window.
 */
public class ReportFamiliesTest {

    /**
     * The one trading day of all seeded rows; preview puts it into every date picker.
     */
    private static final Timestamp DAY = Timestamp.valueOf("2019-03-05 00:00:00");

    @BeforeClass
    public static void setUp() throws Exception {
        TestDatabase.ensure();
        Connection c = AppConfig2.getInstance().getOmConnection();
        String tpl = "INSERT INTO TPL (TPL_KEY_DEPOT, TPL_KEY_DEPOTPOS, TPL_KEY_TRANSACTIONS, TPL_TRADE_TYPE, TPL_ANZAHL, TPL_EKKURS, "
                + "TPL_VKKURS, TPL_ERGEBNIS, TPL_WAER, TPL_ENTRYDATUM, TPL_EXITDATUM, TPL_ERG_STANDARDWAEHR) VALUES ";
        String tr = "INSERT INTO TRANSACTIONS (TRANSACTIONS_KEY_TRANSACTIONS, TRANSACTIONS_KEY_DEPOT, TRANSACTIONS_ISIN, TRANSACTIONS_TYPE, "
                + "TRANSACTIONS_ANZAHL, TRANSACTIONS_DATUM, TRANSACTIONS_KURS, TRANSACTIONS_KEY_STRATEGIE) VALUES ";
        String ref = "INSERT INTO REFERENZEN (REFERENZEN_KEY_DEPOT, REFERENZEN_KEY_DEPOTPOS, REFERENZEN_TRANSACTIONS, REFERENZEN_TIMESTAMP) VALUES ";
        String pos = "INSERT INTO DEPOTPOS (DEPOTPOS_KEY_DEPOT, DEPOTPOS_KEY_DEPOTPOS, DEPOTPOS_ISIN, DEPOTPOS_BESTAND) VALUES ";
        // Three trades: a long DAX trade of 10 from 17000 to 17050 (+500 EUR); a short DAX trade
        // of 5, sold at 17100 and bought back at 17150 (-250 EUR); and a long FX trade of 10000
        // from 1.08 to 1.085 (+50 USD, 46 in the standard currency). The review row belongs to the
        // first trade.
        String[] rows = {
            "INSERT INTO DEPOT (DEPOT_KEY_DEPOT, DEPOT_BEZEICHNUNG, DEPOT_WAER) VALUES (901, 'Berichtsdepot', 'EUR')",
            "INSERT INTO WERTPAPIERE (WERTPAPIERE_ISIN, WERTPAPIERE_BEZEICHNUNG, WERTPAPIERE_PUNKTPIPAUSW, WERTPAPIERE_PUNKTPIPAUSWSTELLE) VALUES ('RPTDAX', 'Dax Bericht', 1, 1)",
            "INSERT INTO WERTPAPIERE (WERTPAPIERE_ISIN, WERTPAPIERE_BEZEICHNUNG) VALUES ('RPTFX', 'Euro/Dollar Bericht')",
            "INSERT INTO STRATEGIE (STRATEGIE_KEY_STRATEGIE, STRATEGIE_BEZEICHNUNG) VALUES (901, 'Berichtsstrategie')",
            pos + "(901, 1, 'RPTDAX', 0)", pos + "(901, 2, 'RPTDAX', 0)", pos + "(901, 3, 'RPTFX', 0)",
            tr + "(9011, 901, 'RPTDAX', 1, 10, '2019-03-05 09:00', 17000, 901)",
            tr + "(9012, 901, 'RPTDAX', 2, 10, '2019-03-05 10:00', 17050, null)",
            tr + "(9013, 901, 'RPTDAX', 2, 5, '2019-03-05 11:00', 17100, 901)",
            tr + "(9014, 901, 'RPTDAX', 1, 5, '2019-03-05 12:00', 17150, null)",
            tr + "(9015, 901, 'RPTFX', 1, 10000, '2019-03-05 13:00', 1.08, null)",
            tr + "(9016, 901, 'RPTFX', 2, 10000, '2019-03-05 14:00', 1.085, null)",
            ref + "(901, 1, 9011, '2019-03-05 09:00')", ref + "(901, 1, 9012, '2019-03-05 10:00')",
            ref + "(901, 2, 9013, '2019-03-05 11:00')", ref + "(901, 2, 9014, '2019-03-05 12:00')",
            ref + "(901, 3, 9015, '2019-03-05 13:00')", ref + "(901, 3, 9016, '2019-03-05 14:00')",
            tpl + "(901, 1, 9012, 'L', 10, 17000, 17050, 500, 'EUR', '2019-03-05 09:00', '2019-03-05 10:00', 500)",
            tpl + "(901, 2, 9014, 'S', 5, 17150, 17100, -250, 'EUR', '2019-03-05 11:00', '2019-03-05 12:00', -250)",
            tpl + "(901, 3, 9016, 'L', 10000, 1.08, 1.085, 50, 'USD', '2019-03-05 13:00', '2019-03-05 14:00', 46)",
            "INSERT INTO REVIEW (REVIEW_KEY_DEPOTPOS, REVIEW_KEY_DEPOT, REVIEW_KEY_TRANSACTIONS, REVIEW_LERNEFF) VALUES (1, 901, 9012, 'Gewinne laufen lassen')"};
        try (Statement st = c.createStatement()) {
            for (String row : rows) {
                st.executeUpdate(row);
            }
        }
        // Commits only when auto-commit is off, so the rows are committed before any screen
        // queries them.
        if (!c.getAutoCommit()) {
            c.commit();
        }
    }

    @After
    public void closeViewers() {
        // Window.getWindows lists every window this JVM created, preview viewers included, so
        // disposing all of them leaves none showing for the next test.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /**
     * Walks depth-first in getComponents order, adding a match before descending into it, so the
     * list runs in on-screen nesting order.
     */
    private static <T> List<T> all(Container c, Class<T> type, List<T> out) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                out.add(type.cast(child));
            }
            if (child instanceof Container) {
                all((Container) child, type, out);
            }
        }
        return out;
    }

    private static <T> T find(Container c, Class<T> type) {
        List<T> found = all(c, type, new ArrayList<T>());
        // Returns null when nothing matches; preview relies on this to skip screens without a
        // depot combo.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Shows the test day in every date picker and presses "Vorschau". */
    private static void preview(Container screen) {
        // Every picker gets DAY, so the start and end of any range both fall on the seeded day.
        for (DatePickerPanel picker : all(screen, DatePickerPanel.class, new ArrayList<DatePickerPanel>())) {
            picker.setDate(DAY);
        }
        DbComboBox depot = find(screen, DbComboBox.class);
        if (depot != null) {
            depot.selectByKey(901);
        }
        // The tests read the filled print as soon as this returns, so the preview action must fill
        // it before returning.
        find(screen, ReportToolbar.class).runAction("preview");
    }

    /**
     * Text elements are taken as they are, frames are opened recursively so nested texts keep
     * their order, and other element kinds are skipped.
     */
    private static void collect(JRPrintElement e, List<String> out) {
        if (e instanceof JRPrintText) {
            out.add(((JRPrintText) e).getFullText());
        } else if (e instanceof JRPrintFrame) {
            for (JRPrintElement x : ((JRPrintFrame) e).getElements()) {
                collect(x, out);
            }
        }
    }

    /** The text printed right after the first text starting with the label. */
    private static String after(JasperPrint print, String label) {
        assertNotNull("Bericht nicht gefuellt", print);
        List<String> texts = new ArrayList<String>();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement e : page.getElements()) {
                collect(e, texts);
            }
        }
        // Stops one short of the end because a label needs a following text; null texts are passed
        // over.
        for (int i = 0; i < texts.size() - 1; i++) {
            if (texts.get(i) != null && texts.get(i).startsWith(label)) {
                return texts.get(i + 1);
            }
        }
        // The failure message lists every text found, to show what the report did print.
        throw new AssertionError(label + " fehlt in " + texts);
    }

    private static String amount(double d) {
        // Groups thousands and keeps two decimals using the default locale's symbols, so 250
        // becomes 250.00 or 250,00 depending on the locale, matching how the filled report prints
        // it on the same machine.
        return new DecimalFormat("#,##0.00").format(d);
    }

    /** Statistik und Performance: statistik.jasper from TPL_STATISTIK rows. */
    @Test
    public void statistics() {
        ReportPanel panel = new ReportPanel();
        preview(panel);
        // All three seeded trades fall on DAY.
        assertEquals("3", after(panel.printedReport, "Gesamt-Anzahl Trades"));
    }

    /** Punkte: PerformancePunkteRelativ.jasper from the instrument's trades (result set open while filling). */
    @Test
    public void points() {
        PerformanceReportPanel panel = new PerformanceReportPanel();
        find(panel, InstrumentSearchPanel.class).setInstrumentText("RPTDAX");
        preview(panel);
        // 250 is 500 - 250, the sum of the two DAX trades' results; the FX trade is left out by
        // the instrument filter.
        assertEquals(amount(250), after(panel.jasperPrint, "Summe Punkte"));
    }

    /** GuV nach Waehrungen: guVEntwicklungWaehr.jasper, result per currency of the depot. */
    @Test
    public void profitByCurrency() {
        GuvReportPanel panel = new GuvReportPanel();
        preview(panel);
        // Only the two EUR trades add up to 500 - 250 = 250; the third trade is in USD.
        assertEquals(amount(250), after(panel.filledReport, "Summe EUR"));
    }

    /** Strategien und Signale: stratawv.jasper, winning trades counted per strategy. */
    @Test
    public void strategies() {
        StrategyReportPanel panel = new StrategyReportPanel();
        preview(panel);
        // Strategy 901 is set only on the entry transactions 9011 and 9013; of their two trades,
        // only the long one (+500) won.
        assertEquals(amount(1), after(panel.filledReport, "Gewinner"));
    }

    /** Ausgabe fuer einen Zeitraum: lst_guvDepotWaer.jasper (Trading-Journal) over the connection. */
    @Test
    public void journal() {
        // The journal gets DAY as both ends of its period.
        OutputFrame frame = new OutputFrame("lst_guvDepotWaer.jasper", DAY, DAY);
        preview(frame.getContentPane());
        // 296 is the sum of the standard-currency results, 500 - 250 + 46, with the USD trade
        // counted at its converted 46.
        assertEquals(amount(296), after(find(frame.getContentPane(), ReportPreviewPanel.class).filledReport,
                "Gesamt-Ergebnis in Standardw\u00e4hrung"));
    }

    /** Ausgabe eines Datensatzes: tradeRev.jasper with the trade's three keys. */
    @Test
    public void tradeReview() {
        HashMap<String, Object> keys = new HashMap<String, Object>();
        keys.put("TPL_KEY_DEPOT", 901);
        keys.put("TPL_KEY_DEPOTPOS", 1);
        // The three keys name the long DAX trade, the one the seeded REVIEW row with its learning
        // text belongs to.
        keys.put("TPL_KEY_TRANSACTIONS", 9012);
        ReportFrame frame = new ReportFrame("tradeRev.jasper", keys);
        preview(frame.getContentPane());
        assertEquals("Gewinne laufen lassen", after(find(frame.getContentPane(), ReportPanel2.class).print, "Lerneffekt"));
    }
}
