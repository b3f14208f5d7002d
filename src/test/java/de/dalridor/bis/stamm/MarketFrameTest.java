/*
 * Exercises the market master data frame against the test database: a full create, change and
 * delete round through its property-change handler, a save after a delete that must land on the
 * row still selected, and a delete with no selection that must leave MARKT unchanged. Each test
 * builds the frame on the event thread and checks the frame's table model as well as row counts in
 * the database.
 */
package de.dalridor.bis.stamm;

import static de.dalridor.bis.stamm.FrameDriver.*;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class MarketFrameTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	@Test
	public void listsSavesChangesAndDeletesMarkets() throws Exception {
		MarketFrame frame = edt(MarketFrame::new);
		crud(frame, "handlePropertyChange", "MARKT", new String[] {"nameField=Testmarkt"},
				"MARKT_MARKT = 'Testmarkt'", new String[] {"nameField=Testmarkt 2"}, "MARKT_MARKT = 'Testmarkt 2'");
	}

	/** After a delete the row index column is renumbered, so saving a later row hits that row. */
	@Test
	public void saveAfterDeleteChangesTheSelectedRow() throws Exception {
		for (String name : new String[] {"Markt A", "Markt B", "Markt C"}) {
			// Seeds three markets through MARKT_I; the returned key is not used. The test relies
			// on them being the last three rows: A at rows - 3, B at rows - 2, C at rows - 1.
			dbValue("select nKey from MARKT_I(null, '" + name + "')");
		}
		MarketFrame frame = edt(MarketFrame::new);
		int rows = frame.table.getRowCount();
		// Selects Markt A at rows - 3; deleting it moves B up to rows - 3 and C up to rows - 2.
		edt(() -> { frame.table.setRowSelectionInterval(rows - 3, rows - 3); return null; });
		act(frame, "handlePropertyChange", "delete");
		// rows - 2 now holds Markt C, so change and save must rename C, not the row that held that
		// index before the delete.
		edt(() -> { frame.table.setRowSelectionInterval(rows - 2, rows - 2); return null; });
		act(frame, "handlePropertyChange", "change");
		fill(frame, "nameField=Markt C2");
		act(frame, "handlePropertyChange", "save");
		assertEquals("Markt C2", frame.table.getModel().getValueAt(rows - 2, 1));
		assertEquals("Markt B", frame.table.getModel().getValueAt(rows - 3, 1));
		assertEquals(2, count("MARKT where MARKT_MARKT in ('Markt B', 'Markt C2')"));
		assertEquals(0, count("MARKT where MARKT_MARKT = 'Markt C'"));
	}

	/** Delete with rows but none selected deletes nothing (getLabel read row -1 before). */
	@Test
	public void deleteWithoutSelectionDeletesNothing() throws Exception {
		dbValue("select nKey from MARKT_I(null, 'Markt ohne Auswahl')");
		MarketFrame frame = edt(MarketFrame::new);
		int before = count("MARKT");
		// Clears any selection made while the frame loaded, so the delete runs with rows present
		// but none selected.
		edt(() -> { frame.table.clearSelection(); return null; });
		act(frame, "handlePropertyChange", "delete");
		assertEquals(before, count("MARKT"));
	}
}
