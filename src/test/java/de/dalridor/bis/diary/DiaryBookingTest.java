/*
 * Drives the diary screens the way a user does, running all Swing work on the event thread through
 * Gui.edt, looking up child components by name with Gui.get and checking the effect with SQL
 * through Gui.value. The class setup creates depots 7, 8, 10 and 11 and one instrument. Tests that
 * book use either their own depot or the round trip in depot 7, which bookRoundTrip books once per
 * class run. Any test that needs depot 7's trades calls it first, since JUnit does not fix the
 * test order. The default time zone is set before the GUI starts so day boundaries match the
 * program's.
 */
package de.dalridor.bis.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.bis.depotdate.TradeStatisticsPanel;
import de.dalridor.bis.export.Gui;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.TimePeriodFilterPanel;
import de.dalridor.ui.ValueHolder;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/** Bookings through the diary's TransactionPanel and the views built on them (one depot, one instrument). */
public class DiaryBookingTest {

	@BeforeClass
	public static void setUp() throws Exception {
		// the program counts days in ECT (AppConfig2.todayStart), as its users do
		TimeZone.setDefault(TimeZone.getTimeZone("ECT"));
		Gui.start();
		// A desktop pane is needed because some screens open internal frames on it;
		// openPositionIsClosedFromSelection finds its booking frame there.
		AppConfig2.getInstance().setDesktopPane(new JDesktopPane());
		// Depots are created through the DEPOT_I procedure with the fixed keys the tests below
		// book into.
		Gui.sp("DEPOT_I", "7,'Tagebuch','',10000,0,2,'EUR',1");
		Gui.sp("DEPOT_I", "8,'Offen','',10000,0,2,'EUR',1");
		Gui.sp("DEPOT_I", "10,'Auswahl','',10000,0,2,'EUR',1");
		Gui.sp("DEPOT_I", "11,'Glattstellen','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'DIARY1','','','Tagebuchpapier',null,0,'EUR',1,2,1,1,1,0");
	}

	/** Books one transaction as the user does: toolbar "new", fill the form, toolbar "Speichern". */
	private static void book(TransactionPanel p, int depot, int side, double qty, double price) throws Exception {
		// Gui.edt runs the lambda on the event thread and hands back its result, here null.
		Gui.edt(() -> {
			RecordNavigationPanel bar = (RecordNavigationPanel) Gui.get(p, "tableToolbar");
			// "new" starts an empty record, so the fields set below describe a fresh booking
			// rather than an edit of the selected one.
			bar.dispatchAction("new");
			((DbComboBox) Gui.get(p, "depotCombo")).selectByKey(depot);
			((FormattedInputField) Gui.get(p, "instrumentIdField")).setText("DIARY1");
			// Setting the text fires no focus event, so the handler that leaving the field would
			// run is called directly.
			p.onInstrumentIdFocusLost(null);
			((JComboBox) Gui.get(p, "buySellCombo")).setSelectedIndex(side - 1);
			((FormattedInputField) Gui.get(p, "quantityField")).setDoubleValue(qty);
			((FormattedInputField) Gui.get(p, "priceField")).setDoubleValue(price);
			((FormattedInputField) Gui.get(p, "feeField")).setDoubleValue(0.0);
			((FormattedInputField) Gui.get(p, "initialStopField")).setDoubleValue(90.0);
			((FormattedInputField) Gui.get(p, "targetPriceField")).setDoubleValue(130.0);
			// Dispatching "change" after the form is filled stores the booking; callers check the
			// result through DEPOTPOS.
			bar.dispatchAction("change");
			return null;
		});
	}

	private static double number(String sql) throws Exception {
		return ((Number) Gui.value(sql)).doubleValue();
	}

	private static double bestand(int depot) throws Exception {
		// Sums the holdings over all positions of the depot; after buying 10 and selling 4 it is
		// 6.
		return number("select sum(DEPOTPOS_BESTAND) from DEPOTPOS where DEPOTPOS_KEY_DEPOT = " + depot);
	}

	/**
	 * Set once the round trip is booked; the synchronized method guards it so depot 7 is booked
	 * only once.
	 */
	private static boolean roundTrip;

	/** Buy 10, sell 4, sell 6 in depot 7 today; the toolbar reaches handleFrameEvent (it used to click itself endlessly). */
	private static synchronized void bookRoundTrip() throws Exception {
		if (!roundTrip) {
			// The panel is created on the event thread and reused for all three bookings, so its
			// table ends up listing each of them.
			TransactionPanel p = Gui.edt(TransactionPanel::new);
			book(p, 7, 1, 10, 100);
			assertEquals(10, bestand(7), 0);
			// Sells use side 2, which selects combo index 1, and a negative quantity.
			book(p, 7, 2, -4, 110);
			assertEquals(6, bestand(7), 0);
			book(p, 7, 2, -6, 120);
			// Three bookings give three table rows, read on the event thread.
			assertEquals(3, Gui.edt(() -> p.transactionTable.getRowCount()).intValue());
			roundTrip = true;
		}
	}

	@Test
	public void buyPartialAndFullSell() throws Exception {
		bookRoundTrip();
		assertEquals(0, bestand(7), 0);
		// Each sell closes part of the position and gives one realised trade, hence two TPL rows.
		assertEquals(2, number("select count(*) from TPL where TPL_KEY_DEPOT = 7"), 0);
		// With fees at 0 the result is 4 × (110 − 100) + 6 × (120 − 100) = 40 + 120 = 160.
		assertEquals(160, number("select sum(TPL_ERGEBNIS) from TPL where TPL_KEY_DEPOT = 7"), 0.001);
	}

	/** The bookings table shows its date column, which has a blank header, as date and time. */
	@Test
	public void dateColumnIsShownAsDateAndTime() throws Exception {
		bookRoundTrip();
		TransactionPanel p = Gui.edt(TransactionPanel::new);
		String[] shown = Gui.edt(() -> {
			JTable t = p.transactionTable;
			// The renderer's text for column 6 of the first row must equal the medium date-time
			// format of the cell value in the default locale.
			return new String[] {((JLabel) t.prepareRenderer(t.getCellRenderer(0, 6), 0, 6)).getText(),
					DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(t.getValueAt(0, 6))};
		});
		assertEquals(shown[1], shown[0]);
	}

	/** Tab 2 of the diary is "OFFENE POSITIONEN" and reloads the open positions when chosen. */
	@Test
	public void openPositionsTabShowsNewPosition() throws Exception {
		// The frame exists before the booking, so the new position only shows if choosing the tab
		// reloads the list.
		DiaryFrame3 diary = Gui.edt(DiaryFrame3::new);
		book(Gui.edt(TransactionPanel::new), 8, 1, 5, 100);
		int open = Gui.edt(() -> {
			((JTabbedPane) Gui.get(diary, "mainTabs")).setSelectedIndex(2);
			DiaryPanel2 positions = (DiaryPanel2) Gui.get(diary, "openPositionsPanel");
			int depot8 = 0;
			for (int i = 0; i < positions.table.getRowCount(); i++) {
				// Counts rows whose first column is the Integer 8, meaning depot 8; exactly one is
				// expected.
				depot8 += Integer.valueOf(8).equals(positions.table.getValueAt(i, 0)) ? 1 : 0;
			}
			return depot8;
		});
		assertEquals(1, open);
	}

	/** Open positions: a depot filter is cleared again by the empty filter, and reloads leave the header's listeners as they were. */
	@Test
	public void openPositionsFilterIsClearedAgain() throws Exception {
		for (int depot = 12; depot <= 13; depot++) {
			Gui.sp("DEPOT_I", depot + ",'Filter','',10000,0,2,'EUR',1");
			// The bookings are made through the buchen procedure directly, one position in each of
			// depots 12 and 13.
			Gui.sp("buchen", "null," + depot + ",'DIARY1',1,5,'07.03.2024 10:00:00',50,0,'EUR',45,60,0,'',null,null,1,null,null,null");
		}
		int[] counts = Gui.edt(() -> {
			DiaryPanel2 positions = new DiaryPanel2();
			int all = positions.table.getRowCount();
			// The header's listener count is taken before filtering and compared after two
			// reloads.
			int listeners = positions.table.getTableHeader().getMouseListeners().length;
			positions.applyFilter("12");
			int depot12 = positions.table.getRowCount();
			// The empty filter must bring back the same row count as before any filter was
			// applied.
			positions.applyFilter("");
			return new int[] {all, depot12, positions.table.getRowCount(), listeners, positions.table.getTableHeader().getMouseListeners().length};
		});
		assertEquals(1, counts[1]);
		assertEquals(counts[0], counts[2]);
		assertEquals(counts[3], counts[4]);
	}

	/** Realised positions of one day: the until date follows the chosen day. */
	@Test
	public void realisedListCoversTheChosenDay() throws Exception {
		bookRoundTrip();
		DiaryPanel list = Gui.edt(DiaryPanel::new);
		TradeReviewTablePanel result = (TradeReviewTablePanel) Gui.get(list, "resultPanel");
		// Today's list holds the two realised trades of the round trip.
		assertEquals(2, Gui.edt(() -> result.getRows().size()).intValue());
		int pastDay = Gui.edt(() -> {
			TimePeriodFilterPanel period = (TimePeriodFilterPanel) Gui.get(list, "datePicker");
			// Moving the from date to a past day makes the until date follow it, so that day shows
			// no trades and the count drops to 0.
			period.getFromPicker().getValueHolder().setValue(Timestamp.valueOf("2020-01-02 00:00:00"));
			list.reload();
			return result.getRows().size();
		});
		assertEquals(0, pastDay);
	}

	/** The diary's day statistics (tab 4) cover the whole chosen day. */
	@Test
	public void dayStatisticsCoverTheDay() throws Exception {
		bookRoundTrip();
		DiaryFrame3 diary = Gui.edt(DiaryFrame3::new);
		int trades = Gui.edt(() -> {
			((JTabbedPane) Gui.get(diary, "mainTabs")).setSelectedIndex(4);
			// Two trades are counted today, one for each sell of the round trip.
			return ((FormattedInputField) Gui.get(Gui.get(diary, "statisticsPanel"), "allTradesCountField")).getIntValue2();
		});
		assertEquals(2, trades);
	}

	/** Statistics without a depot (TransactionsFrame with no depot chosen) cover all depots. */
	@Test
	public void statisticsWithoutDepot() throws Exception {
		bookRoundTrip();
		int trades = Gui.edt(() -> {
			TradeStatisticsPanel stats = new TradeStatisticsPanel();
			Timestamp today = AppConfig2.getInstance().todayStart();
			// An empty depot string asks for all depots; the range runs from the start to the end
			// of today.
			stats.loadFilteredStatistics("", today, AppConfig2.getInstance().endOfDay(today));
			return ((FormattedInputField) Gui.get(stats, "allTradesCountField")).getIntValue2();
		});
		assertEquals(2, trades);
	}

	/** DlgOffPos hands the picked open position to the booking panel ("Übernahme"). */
	@Test
	public void openPositionIsPickedInDlgOffPos() throws Exception {
		book(Gui.edt(TransactionPanel::new), 10, 1, 3, 100);
		// The holder receives the row that the dialog hands over.
		ValueHolder picked = new ValueHolder();
		Gui.edt(() -> {
			DlgOffPos dialog = new DlgOffPos(null, true, picked);
			PositionListPanel list = (PositionListPanel) Gui.get(dialog, "positionPanel");
			for (int i = 0; i < list.resultTable.getRowCount(); i++) {
				// Selects the row whose first column is depot 10, the position booked just above.
				if (Integer.valueOf(10).equals(list.resultTable.getValueAt(i, 0))) {
					list.resultTable.setRowSelectionInterval(i, i);
				}
			}
			((RecordNavigationPanel) Gui.get(list, "buttonPanel")).takeItButton.doClick();
			// The dialog is disposed here so no window stays open for later tests.
			dialog.dispose();
			return null;
		});
		Vector row = (Vector) picked.getValue();
		// Column 0 of the handed row is the depot key and column 4 the quantity, 3 as booked.
		assertEquals(10, row.get(0));
		assertEquals(3.0, (Double) row.get(4), 0);
	}

	/** Briefing und Kommentar: the day's notes are saved after "Neu" (saveNew) and changed (save), and shown again. */
	@Test
	public void briefingIsSavedForTheDay() throws Exception {
		// The first pass creates the day's briefing with "new", the second changes it; each pass
		// checks the text in a freshly built frame.
		for (String[] step : new String[][] { { "new", "DAX Long" }, { "change", "DAX Short" } }) {
			Gui.edt(() -> {
				BriefingFrame f = new BriefingFrame();
				RecordNavigationPanel bar = (RecordNavigationPanel) Gui.get(f, "toolbar");
				bar.dispatchAction(step[0]);
				((HtmlEditorPanel) Gui.get(f, "briefingEditor")).loadHtml("<html><body><p>" + step[1] + "</p></body></html>");
				bar.dispatchAction("change");
				return null;
			});
			// A new frame loads the day's stored briefing, so finding the text proves it was
			// saved.
			BriefingFrame again = Gui.edt(BriefingFrame::new);
			assertTrue(((HtmlEditorPanel) Gui.get(again, "briefingEditor")).getHtmlText().contains(step[1]));
		}
	}

	/** Nachbetrachtung: the review texts of a realised trade are saved (saveTradeReview) and read again. */
	@Test
	public void tradeReviewIsSaved() throws Exception {
		bookRoundTrip();
		// The smallest position and transaction keys of depot 7's realised trades pick one of the
		// round trip's two trades.
		int pos = (int) number("select min(TPL_KEY_DEPOTPOS) from TPL where TPL_KEY_DEPOT = 7");
		int trans = (int) number("select min(TPL_KEY_TRANSACTIONS) from TPL where TPL_KEY_DEPOT = 7");
		Gui.edt(() -> {
			TradeReviewPanel review = new TradeReviewPanel();
			review.load(7, pos, trans);
			RecordNavigationPanel bar = (RecordNavigationPanel) Gui.get(review, "toolBar");
			// The first "change" comes before the text is edited and the second after it; the
			// read-back below checks the stored text.
			bar.dispatchAction("change");
			((JTextComponent) Gui.get(review, "learnArea")).setText("Stopp halten");
			bar.dispatchAction("change");
			return null;
		});
		String learned = Gui.edt(() -> {
			TradeReviewPanel again = new TradeReviewPanel();
			// A second panel loads the same trade keys, so the text comes from the database and
			// not the first panel.
			again.load(7, pos, trans);
			return ((JTextComponent) Gui.get(again, "learnArea")).getText();
		});
		assertEquals("Stopp halten", learned);
	}

	/** Transaktionen - Verwaltung: depot chosen, "Aktualisieren" lists today's transactions and trades. */
	@Test
	public void transactionsFrameListsTheDepot() throws Exception {
		bookRoundTrip();
		int[] counts = Gui.edt(() -> {
			TransactionsFrame f = new TransactionsFrame();
			((DbComboBox) Gui.get(f, "depotComboBox")).selectByKey(7);
			((javax.swing.AbstractButton) Gui.get(f, "refreshButton")).doClick();
			return new int[] {((TransactionPanel) Gui.get(f, "transactionsPanel")).transactionTable.getRowCount(),
					((TradeReviewTablePanel) Gui.get(f, "realizedPanel")).getRows().size()};
		});
		assertEquals(3, counts[0]);
		assertEquals(2, counts[1]);
	}

	/** Statistik: the depot chosen in the statistics frame gives its trade figures (tpl_statistik). */
	@Test
	public void depotStatistics() throws Exception {
		bookRoundTrip();
		de.dalridor.bis.depotdate.DepotPanel panel = Gui.edt(de.dalridor.bis.depotdate.DepotPanel::new);
		int trades = Gui.edt(() -> {
			((de.dalridor.bis.combo.KeyedComboBox) Gui.get(panel, "depotCombo")).selectById(7);
			// Loading after choosing depot 7 fills the result panel's trade count, expected to be
			// 2.
			panel.loadData();
			return ((FormattedInputField) Gui.get(Gui.get(panel, "resultPanel"), "allTradesCountField")).getIntValue2();
		});
		assertEquals(2, trades);
	}

	/** Nachbetrachtung, Chart 1: a picked image is linked to the trade (savetpllink) and shown again. */
	@Test
	public void reviewChartIsLinked() throws Exception {
		bookRoundTrip();
		// The image goes into the build directory, taken from the bis.build.dir property or
		// "target".
		java.io.File png = new java.io.File(System.getProperty("bis.build.dir", "target"), "diary-chart.png").getAbsoluteFile();
		// A blank 20 × 10 RGB image is enough to give a real file path.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		// These three TPL keys identify the realised trade the chart is linked to.
		java.util.HashMap keys = new java.util.HashMap();
		keys.put("TPL_KEY_DEPOT", 7);
		keys.put("TPL_KEY_DEPOTPOS", (int) number("select min(TPL_KEY_DEPOTPOS) from TPL where TPL_KEY_DEPOT = 7"));
		keys.put("TPL_KEY_TRANSACTIONS", (int) number("select min(TPL_KEY_TRANSACTIONS) from TPL where TPL_KEY_DEPOT = 7"));
		Gui.edt(() -> {
			DiaryFrame2 review = new DiaryFrame2();
			review.load(keys);
			((FormattedInputField) Gui.get(review.chartOne, "pathField")).setText(png.getPath());
			// Both handlers are called directly because setText fires neither a property change
			// nor a focus event.
			review.chartOne.propertyChange(null);
			review.chartOne.onPathFocusLost(null);
			return null;
		});
		String shown = Gui.edt(() -> {
			DiaryFrame2 again = new DiaryFrame2();
			again.load(keys);
			// A fresh frame loading the same keys must report the stored path.
			return again.chartOne.getPath();
		});
		assertEquals(png.getPath(), shown);
	}

	/** Choosing an order type on a listed transaction starts editing it (the combos report to the panel). */
	@Test
	public void choosingAValueStartsEditing() throws Exception {
		bookRoundTrip();
		boolean editing = Gui.edt(() -> {
			TransactionPanel p = new TransactionPanel();
			((de.dalridor.bis.combo.KeyedComboBox2) Gui.get(p, "orderTypeCombo")).setInteractive(true);
			return ((RecordNavigationPanel) Gui.get(p, "tableToolbar")).isEditing();
		});
		assertTrue(editing);
	}

	/** Leaving the target field recomputes the chance/risk ratio (CRV). */
	@Test
	public void targetUpdatesTheRatio() throws Exception {
		String crv = Gui.edt(() -> {
			TransactionPanel p = new TransactionPanel();
			FormattedInputField target = (FormattedInputField) Gui.get(p, "targetPriceField");
			((FormattedInputField) Gui.get(p, "priceField")).setDoubleValue(100.0);
			((FormattedInputField) Gui.get(p, "initialStopField")).setDoubleValue(95.0);
			target.setDoubleValue(120.0);
			// Each focus listener is called with a FOCUS_LOST event, since no real focus change
			// happens here.
			for (java.awt.event.FocusListener l : target.getFocusListeners()) {
				l.focusLost(new java.awt.event.FocusEvent(target, java.awt.event.FocusEvent.FOCUS_LOST));
			}
			return ((FormattedInputField) Gui.get(p, "chanceRatioField")).getText();
		});
		// The field shows a comma decimal; price 100, stop 95 and target 120 give (120 − 100) /
		// (100 − 95) = 20 / 5 = 4.
		assertEquals(4.0, Double.parseDouble(crv.replace(',', '.')), 0.001);
	}

	/** Offene Positionen: "Glattstellen aus Selektion" opens a booking of the inverse quantity, which closes the position. */
	@Test
	public void openPositionIsClosedFromSelection() throws Exception {
		book(Gui.edt(TransactionPanel::new), 11, 1, 5, 100);
		Gui.edt(() -> {
			// Only the positions panel of the frame is used; the row of depot 11 is selected
			// before closing.
			DiaryPanel2 positions = (DiaryPanel2) Gui.get(new PositionsFrame(), "positionsPanel");
			for (int i = 0; i < positions.table.getRowCount(); i++) {
				if (Integer.valueOf(11).equals(positions.table.getValueAt(i, 0))) {
					positions.table.setRowSelectionInterval(i, i);
				}
			}
			positions.onCloseClicked(null);
			return null;
		});
		TransactionPanel booking = Gui.edt(() -> {
			// The close action opens a DiaryFrame on the desktop; getChartPanel returns the
			// booking panel it carries.
			for (javax.swing.JInternalFrame f : AppConfig2.getInstance().getDesktopPane().getAllFrames()) {
				if (f instanceof DiaryFrame) {
					return ((DiaryFrame) f).getChartPanel();
				}
			}
			return null;
		});
		// The booking opened from the selection holds the inverse of the 5 bought, so −5.
		assertEquals(-5.0, Gui.edt(() -> ((FormattedInputField) Gui.get(booking, "quantityField")).getDoubleValue2()), 0);
		Gui.edt(() -> {
			((FormattedInputField) Gui.get(booking, "priceField")).setDoubleValue(110.0);
			((RecordNavigationPanel) Gui.get(booking, "tableToolbar")).dispatchAction("change");
			return null;
		});
		// Selling the 5 at 110 closes the position, leaving holdings of 0 in depot 11.
		assertEquals(0, bestand(11), 0);
	}
}
