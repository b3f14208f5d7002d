/*
 * Books a buy and a sell of ROWS1 in depot 5 with the buchen procedure and reads the results
 * through the list queries screens use. TransactionLoader shows one open long position after the
 * buy and none after the sell. TransactionQuery, keyed by year, month and day, finds the buy on
 * its day. TradeQuery and the depot query of SqlQueryBuilder then show the closed trade. Each
 * check reads a fixed column position of the row vectors these readers build.
 */
package de.dalridor.bis.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;
import de.dalridor.bis.export.Gui;
import de.dalridor.bis.dashboard.statistics.SqlQueryBuilder;

import java.sql.Timestamp;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** After booking a buy and a sell (procedure buchen, as the diary does), the lists built on them show the rows their readers expect. */
public class TradeRowsTest {

	@BeforeClass
	public static void setUp() {
		TestDatabase.ensure();
		Gui.sp("DEPOT_I", "5,'Test','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'ROWS1','','','Zeilenpapier',null,0,'EUR',1,2,1,1,1,0");
	}

	/**
	 * The quantity's sign follows the side as the calls pass it: positive 10 to buy, negative -10
	 * to sell.
	 */
	private static String booking(int type, int qty, String date, int price) {
		return "null,5,'ROWS1'," + type + "," + qty + ",'" + date + "'," + price
				+ ",0,'EUR',90,130,0,'',null,null,1,null,null,null";
	}

	@Test
	public void openPositionThenClosedTrade() {
		int buy = Gui.sp("buchen", booking(1, 10, "07.03.2024 10:00:00", 100));
		assertTrue(buy > 0);

		TransactionLoader open = new TransactionLoader();
		open.setFilter("5");
		open.reset();
		open.load();
		Vector pos = (Vector) open.getRows().get(0);
		assertEquals("L", pos.get(1));
		// Column 1 is the side L and column 4 the open quantity 10; columns 8 and 9 must be
		// Integer and not another number type.
		assertEquals(10.0, (Double) pos.get(4), 0);
		assertTrue(pos.get(8) instanceof Integer && pos.get(9) instanceof Integer);

		TransactionQuery day = new TransactionQuery();
		day.setFirstKey(2024);
		day.setSecondKey(3);
		day.setThirdKey(7);
		day.load();
		assertEquals(1, day.getRows().size());

		int sell = Gui.sp("buchen", booking(2, -10, "08.03.2024 10:00:00", 110));
		assertTrue(sell > 0);
		// refresh reruns the loader with the same filter; after the sell, nothing is open.
		open.refresh();
		assertEquals(0, open.getRows().size());

		// TradeReviewTablePanel: a depot filter, then back to the trades of the exit day
		TradeQuery trades = new TradeQuery();
		trades.setWhereClause(" where tpl_key_depot = 5");
		trades.buildQuery();
		trades.execute();
		Vector trade = (Vector) trades.getRowData().get(0);
		// The values 2024, 3 and 8 are the exit date 08.03.2024, passed through these three
		// setters.
		trades.setDepotId(2024);
		trades.setDepotPosId(3);
		trades.setTransactionId(8);
		trades.execute();
		assertEquals(1, trades.getRowData().size());
		// Column 11 is checked on the row read with the depot filter, before the date query
		// replaced the data.
		assertEquals(100.0, (Double) trade.get(11), 0.001);

		// dashboard and relative performance: 19 result, 14 exit date, 25 points flag
		SqlQueryBuilder b = new SqlQueryBuilder();
		b.setQuery(b.getDepotQuery());
		b.prepare();
		try {
			// Three parameters: start and end of 2024 and depot 5. A checked exception from the
			// statement is rethrown as AssertionError, so the test fails with its cause.
			b.getStatement().setTimestamp(1, Timestamp.valueOf("2024-01-01 00:00:00"));
			b.getStatement().setTimestamp(2, Timestamp.valueOf("2024-12-31 00:00:00"));
			b.getStatement().setInt(3, 5);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		b.execute();
		Vector row = (Vector) b.getRows().get(0);
		b.close();
		// Column 19 holds the result (110 - 100) x 10 = 100.
		assertEquals(100.0, (Double) row.get(19), 0.001);
		assertEquals(Timestamp.valueOf("2024-03-08 10:00:00"), row.get(14));
		assertEquals(1, row.get(25));
	}
}
