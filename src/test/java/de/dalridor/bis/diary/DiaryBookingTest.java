package de.dalridor.bis.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.bis.depotdate.TradeStatisticsPanel;
import de.dalridor.bis.export.Gui;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.TimePeriodFilterPanel;

import java.sql.Timestamp;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** Bookings through the diary's TransactionPanel and the views built on them (one depot, one instrument). */
public class DiaryBookingTest {

	@BeforeClass
	public static void setUp() throws Exception {
		Gui.start();
		Gui.sp("DEPOT_I", "7,'Tagebuch','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'DIARY1','','','Tagebuchpapier',null,0,'EUR',1,2,1,1,1,0");
	}

	/** Books one transaction as the user does: toolbar "new", fill the form, toolbar "Speichern". */
	private static void book(TransactionPanel p, int side, double qty, double price) throws Exception {
		Gui.edt(() -> {
			RecordNavigationPanel bar = (RecordNavigationPanel) Gui.get(p, "tableToolbar");
			bar.dispatchAction("new");
			((DbComboBox) Gui.get(p, "depotCombo")).selectByKey(7);
			((FormattedInputField) Gui.get(p, "instrumentIdField")).setText("DIARY1");
			p.onInstrumentIdFocusLost(null);
			((JComboBox) Gui.get(p, "buySellCombo")).setSelectedIndex(side - 1);
			((FormattedInputField) Gui.get(p, "quantityField")).setDoubleValue(qty);
			((FormattedInputField) Gui.get(p, "priceField")).setDoubleValue(price);
			((FormattedInputField) Gui.get(p, "feeField")).setDoubleValue(0.0);
			((FormattedInputField) Gui.get(p, "initialStopField")).setDoubleValue(90.0);
			((FormattedInputField) Gui.get(p, "targetPriceField")).setDoubleValue(130.0);
			bar.dispatchAction("change");
			return null;
		});
	}

	private static double number(String sql) throws Exception {
		return ((Number) Gui.value(sql)).doubleValue();
	}

	/** Buy, partial and full sell; the toolbar reaches handleFrameEvent (it used to click itself endlessly). */
	@Test
	public void buyPartialAndFullSell() throws Exception {
		TransactionPanel p = Gui.edt(TransactionPanel::new);
		book(p, 1, 10, 100);
		assertEquals(10, number("select DEPOTPOS_BESTAND from DEPOTPOS where DEPOTPOS_KEY_DEPOT = 7"), 0);
		book(p, 2, -4, 110);
		assertEquals(6, number("select DEPOTPOS_BESTAND from DEPOTPOS where DEPOTPOS_KEY_DEPOT = 7"), 0);
		book(p, 2, -6, 120);
		assertEquals(0, number("select DEPOTPOS_BESTAND from DEPOTPOS where DEPOTPOS_KEY_DEPOT = 7"), 0);
		assertEquals(2, number("select count(*) from TPL where TPL_KEY_DEPOT = 7"), 0);
		assertEquals(160, number("select sum(TPL_ERGEBNIS) from TPL where TPL_KEY_DEPOT = 7"), 0.001);
		assertEquals(3, Gui.edt(() -> p.transactionTable.getRowCount()).intValue());

		// tab 3 of the diary is "REALISIERTE POSITIONEN" and shows today's two trades
		DiaryFrame3 diary = Gui.edt(DiaryFrame3::new);
		int realised = Gui.edt(() -> {
			((JTabbedPane) Gui.get(diary, "mainTabs")).setSelectedIndex(3);
			return ((TradeReviewTablePanel) Gui.get(diary, "realizedPositionsPanel")).getRows().size();
		});
		assertEquals(2, realised);

		// the realised list for a single day: the until date follows the chosen day
		DiaryPanel list = Gui.edt(DiaryPanel::new);
		TradeReviewTablePanel result = (TradeReviewTablePanel) Gui.get(list, "resultPanel");
		assertEquals(2, Gui.edt(() -> result.getRows().size()).intValue());
		int pastDay = Gui.edt(() -> {
			TimePeriodFilterPanel period = (TimePeriodFilterPanel) Gui.get(list, "datePicker");
			period.getFromPicker().getValueHolder().setValue(Timestamp.valueOf("2020-01-02 00:00:00"));
			list.reload();
			return result.getRows().size();
		});
		assertEquals(0, pastDay);

		// statistics without a depot (TransactionsFrame with no depot chosen) cover all depots
		int trades = Gui.edt(() -> {
			TradeStatisticsPanel stats = new TradeStatisticsPanel();
			Timestamp today = AppConfig2.getInstance().todayStart();
			stats.loadFilteredStatistics("", today, AppConfig2.getInstance().endOfDay(today));
			return ((FormattedInputField) Gui.get(stats, "allTradesCountField")).getIntValue2();
		});
		assertEquals(2, trades);
	}
}
