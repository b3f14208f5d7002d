/*
 * Tests batch booking on a TransactionPanel taken from a StapelBuchungFrame. Rows are filled in
 * through the panel's named child components and toolbar actions. The database tables are then
 * counted with SQL before and after bookBatch. The one-time setup starts Gui and gives AppConfig2
 * a desktop pane before any frame is built.
 */
package de.dalridor.ttb.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.bis.export.Gui;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.DateTimeCellRenderer;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordNavigationPanel;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** Stapelbuchung: rows entered in the batch frame, then the stack booked and cleared. */
public class StapelBuchungTest {

	@BeforeClass
	public static void setUp() throws Exception {
		Gui.start();
		AppConfig2.getInstance().setDesktopPane(new JDesktopPane());
		Gui.sp("DEPOT_I", "9,'Stapel','',10000,0,2,'EUR',1");
		Gui.sp("WERTPAPIERE_I", "'STAPEL1','','','Stapelpapier',null,0,'EUR',1,2,1,1,1,0");
	}

	/**
	 * Enters one row as a user would: "new" on the toolbar, the fields filled in, then "change" to
	 * store it. Side 1 selects index 0 of sideBox. It runs on the event thread through Gui.edt,
	 * which is why the lambda returns null.
	 */
	private static void enter(TransactionPanel p, int side, double qty, double price) throws Exception {
		Gui.edt(() -> {
			RecordNavigationPanel bar = (RecordNavigationPanel) Gui.get(p, "toolBar");
			bar.dispatchAction("new");
			((DbComboBox) Gui.get(p, "transactionTypeBox")).selectByKey(9);
			((FormattedInputField) Gui.get(p, "instrumentField")).setText("STAPEL1");
			// Called by hand because setText fires no focus event; a null event is passed.
			p.onInstrumentFocusLost(null);
			((JComboBox) Gui.get(p, "sideBox")).setSelectedIndex(side - 1);
			((FormattedInputField) Gui.get(p, "quantityField")).setDoubleValue(qty);
			((FormattedInputField) Gui.get(p, "priceField")).setDoubleValue(price);
			((FormattedInputField) Gui.get(p, "feesField")).setDoubleValue(0.0);
			((FormattedInputField) Gui.get(p, "initialStopField")).setDoubleValue(90.0);
			((FormattedInputField) Gui.get(p, "targetField")).setDoubleValue(130.0);
			bar.dispatchAction("change");
			return null;
		});
	}

	/**
	 * Expects the query to yield a single numeric value, such as a count(*), and narrows it to
	 * int.
	 */
	private static int count(String sql) throws Exception {
		return ((Number) Gui.value(sql)).intValue();
	}

	@Test
	public void stackOfTwoRowsIsBookedThenCleared() throws Exception {
		StapelBuchungFrame frame = Gui.edt(StapelBuchungFrame::new);
		TransactionPanel p = (TransactionPanel) frame.getContentPane().getComponent(0);
		enter(p, 1, 10, 100);
		// A side-1 row of 10 at 100 and a side-2 row of -10 at 110. After bookBatch the test
		// expects both in TRANSACTIONS and a single TPL row for depot 9.
		enter(p, 2, -10, 110);
		assertEquals(2, count("select count(*) from TRANSACTIONSTAPEL where TRANSACTIONS_KEY_DEPOT = 9"));
		// the date column has a blank header and still gets the date renderer
		assertTrue(Gui.edt(() -> p.table.getColumnModel().getColumn(6).getCellRenderer()) instanceof DateTimeCellRenderer);

		// bookBatch returns the number of rows booked, here 2, and the batch table must be empty
		// afterwards.
		assertEquals(2, Gui.edt(p::bookBatch).intValue());
		assertEquals(0, count("select count(*) from TRANSACTIONSTAPEL"));
		assertEquals(2, count("select count(*) from TRANSACTIONS where TRANSACTIONS_KEY_DEPOT = 9"));
		assertEquals(1, count("select count(*) from TPL where TPL_KEY_DEPOT = 9"));

		// A third row is entered, then testConnection and reload are run. The test expects both
		// the batch table and the panel's table to be empty afterwards.
		enter(p, 1, 5, 100);
		Gui.edt(() -> {
			p.testConnection();
			p.reload();
			return null;
		});
		assertEquals(0, count("select count(*) from TRANSACTIONSTAPEL"));
		assertEquals(0, Gui.edt(() -> p.table.getRowCount()).intValue());
	}
}
