/*
 * Calls the booking procedures buchen, buchen_u and buchen_d through Gui.sp and checks the
 * positions (DEPOTPOS), trades (TPL) and transactions they leave. It then reads tpl_statistik
 * through TplStatisticsQuery. Each test books into its own depot from 12 to 15, created once in
 * setUp with the shared instrument BOOK1, so one test's sums and counts are not touched by the
 * others.
 */
package de.dalridor.bis.query;

import static org.junit.Assert.assertEquals;

import de.dalridor.TestDatabase;
import de.dalridor.bis.data.TplStatisticsQuery;
import de.dalridor.bis.export.Gui;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The booking procedures as the diary calls them (SqlCommand): short trades, change, cancellation, statistics. */
public class BookingProceduresTest {

	/** The 19 parameters of buchen: key, depot, instrument, type (1 buy, 2 sell), quantity, day, price, fee, ... */
	private static String row(Object key, int depot, int type, double qty, String day, double price, double fee) {
		// Joins the arguments as comma-separated text in procedure order, with the time fixed at
		// 10:00 and the trailing fields constant. The key is concatenated as is, so a null key
		// becomes the literal null that asks for a new booking.
		return key + "," + depot + ",'BOOK1'," + type + "," + qty + ",'" + day + " 10:00:00'," + price + "," + fee
				+ ",'EUR',90,130,0,'',null,null,1,null,null,null";
	}

	private static double number(String sql) throws Exception {
		// Converts whatever Number Gui.value returns, so counts and sums compare as doubles.
		return ((Number) Gui.value(sql)).doubleValue();
	}

	@BeforeClass
	public static void setUp() {
		TestDatabase.ensure();
		for (int depot = 12; depot <= 15; depot++) {
			Gui.sp("DEPOT_I", depot + ",'Buchung" + depot + "','',10000,0,2,'EUR',1");
		}
		Gui.sp("WERTPAPIERE_I", "'BOOK1','','','Buchungspapier',null,0,'EUR',1,2,1,1,1,0");
	}

	/** Short: sell 5 at 120 (fee 2), buy back 5 at 100 (fee 3): (120 - 100) x 5 - 2 - 3 = 95, position closed. */
	@Test
	public void shortRoundTrip() throws Exception {
		Gui.sp("buchen", row(null, 12, 2, 5, "02.04.2024", 120, 2));
		// Selling with no holding leaves a stock of -5, the open short.
		assertEquals(-5, number("select sum(DEPOTPOS_BESTAND) from DEPOTPOS where DEPOTPOS_KEY_DEPOT = 12"), 0);
		Gui.sp("buchen", row(null, 12, 1, 5, "03.04.2024", 100, 3));
		assertEquals(0, number("select count(*) from DEPOTPOS where DEPOTPOS_KEY_DEPOT = 12 and DEPOTPOS_BESTAND <> 0"), 0);
		// The closed trade is stored as type S, with the buy-back price 100 as TPL_EKKURS.
		assertEquals("S", Gui.value("select TPL_TRADE_TYPE from TPL where TPL_KEY_DEPOT = 12"));
		assertEquals(100, number("select TPL_EKKURS from TPL where TPL_KEY_DEPOT = 12"), 0);
		assertEquals(95, number("select TPL_ERGEBNIS from TPL where TPL_KEY_DEPOT = 12"), 1e-9);
	}

	/** buchen_u: the buy's price 100 -> 104 turns the trade's result from (110 - 100) x 10 = 100 into 60. */
	@Test
	public void changedPriceReachesTrade() throws Exception {
		int buy = Gui.sp("buchen", row(null, 13, 1, 10, "04.04.2024", 100, 0));
		// Sell quantities are passed as negative numbers here, while shortRoundTrip passes its
		// sell as 5.
		Gui.sp("buchen", row(null, 13, 2, -10, "05.04.2024", 110, 0));
		assertEquals(100, number("select TPL_ERGEBNIS from TPL where TPL_KEY_DEPOT = 13"), 1e-9);
		// buchen_u takes the 19 booking values plus two more (depot 13 and null) and returns the
		// key it changed, which must be the buy's own key.
		assertEquals(buy, Gui.sp("buchen_u", row(buy, 13, 1, 10, "04.04.2024", 104, 0) + ",13,null"));
		// The change recomputes the existing trade instead of adding one: one TPL row remains, now
		// (110 - 104) x 10 = 60.
		assertEquals(1, number("select count(*) from TPL where TPL_KEY_DEPOT = 13"), 0);
		assertEquals(60, number("select TPL_ERGEBNIS from TPL where TPL_KEY_DEPOT = 13"), 1e-9);
	}

	/** buchen_d: cancelling the partial sell (4 of 10) restores the position of 10 and removes its trade. */
	@Test
	public void cancelledSellRestoresPosition() throws Exception {
		Gui.sp("buchen", row(null, 14, 1, 10, "06.04.2024", 100, 0));
		int sell = Gui.sp("buchen", row(null, 14, 2, -4, "07.04.2024", 110, 0));
		assertEquals(6, number("select sum(DEPOTPOS_BESTAND) from DEPOTPOS where DEPOTPOS_KEY_DEPOT = 14"), 0);
		// Selling 4 of 10 closes a trade of 4 x (110 - 100) = 40 and leaves 6 in stock.
		assertEquals(40, number("select TPL_ERGEBNIS from TPL where TPL_KEY_DEPOT = 14"), 1e-9);
		// buchen_d takes the booking values plus a trailing 0 and returns the key it cancelled.
		assertEquals(sell, Gui.sp("buchen_d", row(sell, 14, 2, -4, "07.04.2024", 110, 0) + ",0"));
		assertEquals(10, number("select sum(DEPOTPOS_BESTAND) from DEPOTPOS where DEPOTPOS_KEY_DEPOT = 14"), 0);
		assertEquals(0, number("select count(*) from TPL where TPL_KEY_DEPOT = 14"), 0);
		// Only the buy remains in TRANSACTIONS once the sell is cancelled.
		assertEquals(1, number("select count(*) from TRANSACTIONS where TRANSACTIONS_KEY_DEPOT = 14"), 0);
	}

	/** tpl_statistik over long +200, long -50, short -20 (columns in TradeStatistics order). */
	@Test
	public void statisticsOfThreeTrades() throws Exception {
		// Three round trips: long from 100 to 120 gives (120 - 100) x 10 = +200, long from 100 to
		// 95 gives -50, and a short of 2 sold at 50 and bought back at 60 gives -20.
		Gui.sp("buchen", row(null, 15, 1, 10, "06.05.2024", 100, 0));
		Gui.sp("buchen", row(null, 15, 2, -10, "07.05.2024", 120, 0));
		Gui.sp("buchen", row(null, 15, 1, 10, "08.05.2024", 100, 0));
		Gui.sp("buchen", row(null, 15, 2, -10, "09.05.2024", 95, 0));
		Gui.sp("buchen", row(null, 15, 2, -2, "10.05.2024", 50, 0));
		Gui.sp("buchen", row(null, 15, 1, 2, "13.05.2024", 60, 0));
		TplStatisticsQuery q = new TplStatisticsQuery("15", null, null);
		q.loadResults();
		Vector row = (Vector) q.getRows().get(0);
		q.closeResources();
		// The leading values follow from the results +200, -50 and -20: 1 winner, 2 losers, 3
		// trades; 200, -70 and 130 as win sum, loss sum and net; 100/3 and 200/3 as percentages of
		// 3; 200 and -35 as average win and loss; 130/3 per trade; 0.5 as 1 over 2; 200/35 and
		// 200/70 as the win over the average and the summed loss.
		double[] expected = {1, 2, 3, 200, -70, 130, 100 / 3.0, 200 / 3.0, 200, -35, 130 / 3.0,
				0.5, 200 / 35.0, 200 / 70.0,
				2, 1, 1, 0, 1, 1, 200, 0, -50, -20, 150, -20, 50, 50, 0, 100, 200, -50, 75, 0, -20, -20};
		for (int i = 0; i < expected.length; i++) {
			// The message names the column index, so a mismatch points straight at the column.
			assertEquals("Spalte " + i, expected[i], ((Number) row.get(i)).doubleValue(), 1e-9);
		}
	}
}
