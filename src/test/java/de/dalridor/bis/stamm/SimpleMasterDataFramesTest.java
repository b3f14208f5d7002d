/*
 * Hands each single-table master data frame to FrameDriver.crud with the frame's handler name, its
 * database table, the field values for the new row and for the change, and the where clauses that
 * must match afterwards. Several tests then expect a save with a required field left empty to be
 * refused, and cancelNewOnEmptyTable checks the form after a cancelled new.
 */
package de.dalridor.bis.stamm;

import static de.dalridor.bis.stamm.FrameDriver.*;
import static org.junit.Assert.assertEquals;

import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/** The single-table master data frames, each through its own toolbar handler. */
public class SimpleMasterDataFramesTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	@Test
	public void marketStatus() throws Exception {
		MarktstatusWindow frame = edt(MarktstatusWindow::new);
		crud(frame, "handleDataEvent", "MARKTSTATUS", new String[] {"nameField=Trend"},
				"MARKTSTATUS_MARKTSTATUS = 'Trend'", new String[] {"nameField=Seitwärts"}, "MARKTSTATUS_MARKTSTATUS = 'Seitwärts'");
	}

	/** "cancel" after "new" on an empty table leaves the form empty (no row to show). */
	@Test
	public void cancelNewOnEmptyTable() throws Exception {
		MarktstatusWindow frame = edt(MarktstatusWindow::new);
		act(frame, "handleDataEvent", "new");
		fill(frame, "nameField=Trend");
		act(frame, "handleDataEvent", "cancel");
		assertEquals("", ((JTextComponent) get(frame, "nameField")).getText());
	}

	@Test
	public void mentalStatus() throws Exception {
		MentalstatusFrame frame = edt(MentalstatusFrame::new);
		crud(frame, "handleDataEvent", "MENTALSTATUS", new String[] {"inputField=Ruhig"},
				"MENTALSTATUS_MENTALSTATUS = 'Ruhig'", new String[] {"inputField=Nervös"}, "MENTALSTATUS_MENTALSTATUS = 'Nervös'");
	}

	@Test
	public void orderTypes() throws Exception {
		OrderTypeFrame frame = edt(OrderTypeFrame::new);
		// codeField fills ORDERTYP_KEY_ORDERTYP, so the key is typed in the form; the refused call
		// leaves exactly that field empty.
		crud(frame, "handleDataEvent", "ORDERTYP", new String[] {"codeField=7", "nameField=Trailing"},
				"ORDERTYP_KEY_ORDERTYP = 7 and ORDERTYP_BEZEICHNUNG = 'Trailing'", new String[] {"nameField=Trailing-Stop"},
				"ORDERTYP_BEZEICHNUNG = 'Trailing-Stop'");
		refused(frame, "handleDataEvent", "ORDERTYP", "codeField=", "nameField=ohne Nummer");
	}

	@Test
	public void countries() throws Exception {
		LandFrame frame = edt(LandFrame::new);
		// The create check matches only on numeric code 276 and alpha-3 DEU, the change check only
		// on the new name; the refused call leaves the numeric code empty.
		crud(frame, "handlePropertyChange", "LAND",
				new String[] {"codeField=276", "iso2Field=DE", "iso3Field=DEU", "nameField=Deutschland"},
				"LAND_ISO_NUMERISCH = 276 and LAND_ISO_ALPHA3 = 'DEU'", new String[] {"nameField=Deutschland (BRD)"},
				"LAND_BEZEICHNUNG = 'Deutschland (BRD)'");
		refused(frame, "handlePropertyChange", "LAND", "codeField=", "iso2Field=AT", "iso3Field=AUT", "nameField=Österreich");
	}

	@Test
	public void timeLevels() throws Exception {
		TimeLevelFrame frame = edt(TimeLevelFrame::new);
		// unitCombo is filled with 1 and then 2, and the checks expect ZEITEBENE_KEY_EINHEITEN to
		// hold those same numbers.
		crud(frame, "handlePropertyEvent", "ZEITEBENE", new String[] {"valueField=15", "unitCombo=1"},
				"ZEITEBENE_WERT = 15 and ZEITEBENE_KEY_EINHEITEN = 1", new String[] {"valueField=4", "unitCombo=2"},
				"ZEITEBENE_WERT = 4 and ZEITEBENE_KEY_EINHEITEN = 2");
	}

	@Test
	public void memoCategories() throws Exception {
		MemoCategoryWindow frame = edt(MemoCategoryWindow::new);
		// checkBox goes from 0 to 1 while the name stays, so MEMOKAT_MEMO_DES_TAGES must change
		// from 0 to 1; the refused call leaves the name empty.
		crud(frame, "handleDataEvent", "MEMOKAT", new String[] {"textField=Regeln", "checkBox=0"},
				"MEMOKAT_MEMOKAT = 'Regeln' and MEMOKAT_MEMO_DES_TAGES = 0", new String[] {"checkBox=1"},
				"MEMOKAT_MEMOKAT = 'Regeln' and MEMOKAT_MEMO_DES_TAGES = 1");
		refused(frame, "handleDataEvent", "MEMOKAT", "textField=");
	}
}
