/*
 * Runs FrameDriver's crud and refused helpers against the depot, instrument, instrument type and
 * language frames. Each frame is opened on the event thread with the toolbar handler name it uses.
 * Each crud call creates a record with a typed key, changes one field and deletes the record
 * again, checking every step through its where clause. refused submits an empty key and expects an
 * error dialog and no new row.
 */
package de.dalridor.bis.stamm;

import static de.dalridor.bis.stamm.FrameDriver.*;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** Master data frames whose key is typed in by the user, plus their combos and check boxes. */
public class KeyedMasterDataFramesTest {

	@BeforeClass
	public static void setUp() throws Exception {
		// start() makes sure the test database is ready and installs a timer that answers option
		// dialogs with their first button, recording their messages for refused.
		start();
	}

	@Test
	public void depots() throws Exception {
		DepotFrame frame = edt(DepotFrame::new);
		// currencyCombo is set by the key 'USD', and shortSaleCheckBox '1' selects the box, stored
		// as DEPOT_LEERVERKAUF = 1.
		crud(frame, "handleDataEvent", "DEPOT",
				new String[] {"numberField=4711", "nameField=Testdepot", "descriptionArea=Konto", "currencyCombo=USD", "shortSaleCheckBox=1"},
				"DEPOT_KEY_DEPOT = 4711 and DEPOT_WAER = 'USD' and DEPOT_LEERVERKAUF = 1",
				new String[] {"nameField=Hauptdepot"}, "DEPOT_BEZEICHNUNG = 'Hauptdepot'");
		refused(frame, "handleDataEvent", "DEPOT", "numberField=", "nameField=ohne Nummer");
	}

	/** The depot list is loaded on open (executeQuery alone left the rows null). */
	@Test
	public void depotFrameListsStoredDepots() throws Exception {
		// Depot 815 is inserted through DEPOT_I before the frame opens, so the table must list it
		// among all stored depots; DEPOT_D removes it again afterwards.
		dbValue("select nKey from DEPOT_I(815, 'Altdepot', '', 0, 0, 2, 'EUR', 0)");
		DepotFrame frame = edt(DepotFrame::new);
		assertEquals(count("DEPOT"), table(frame).getRowCount());
		dbValue("select nKey from DEPOT_D(815)");
	}

	@Test
	public void instruments() throws Exception {
		InstrumentFrame frame = edt(InstrumentFrame::new);
		// typeCombo is set by its numeric id, here 3, which is checked as WERTPAPIERE_KEY_WPTYP =
		// 3.
		crud(frame, "handlePropertyChange", "WERTPAPIERE",
				new String[] {"idField=DE0008469008", "shortNameField=846900", "symbolField=DAX", "nameField=DAX Index",
						"symbolCombo=EUR", "typeCombo=3", "tickSizeField=1", "tickValueField=25"},
				"WERTPAPIERE_ISIN = 'DE0008469008' and WERTPAPIERE_KEY_WPTYP = 3 and WERTPAPIERE_WAER = 'EUR'",
				new String[] {"nameField=DAX Performance"}, "WERTPAPIERE_BEZEICHNUNG = 'DAX Performance'");
		refused(frame, "handlePropertyChange", "WERTPAPIERE", "idField=", "nameField=ohne ISIN", "symbolCombo=EUR", "typeCombo=1");
	}

	@Test
	public void instrumentTypes() throws Exception {
		WpTypeFrame frame = edt(WpTypeFrame::new);
		// The 'Short' choice in positionCombo is stored as 'S'. The changed designation is checked
		// in WPTYPSP rather than WPTYP, hence the exists clause.
		crud(frame, "handleDataEvent", "WPTYP",
				new String[] {"typeNumberField=9", "designationField=Optionsschein", "positionCombo=Short"},
				"WPTYP_KEY_WPTYP = 9 and WPTYP_POSITION = 'S'", new String[] {"designationField=Turbo"},
				"WPTYP_KEY_WPTYP = 9 and exists (select 1 from WPTYPSP where WPTYPSP_KEY_WPTYP = 9 and WPTYPSP_BEZEICHNUNG = 'Turbo')");
		refused(frame, "handleDataEvent", "WPTYP", "typeNumberField=", "designationField=ohne Nummer");
	}

	@Test
	public void languages() throws Exception {
		LanguageFrame frame = edt(LanguageFrame::new);
		// The change step also selects systemLangCheckBox, which is checked as SPRA_PFLICHT = 1.
		crud(frame, "handleModelEvent", "SPRA", new String[] {"keyField=F", "nameField=Französisch"},
				"SPRA_SPR = 'F'", new String[] {"nameField=Franzoesisch", "systemLangCheckBox=1"},
				"SPRA_SPR = 'F' and SPRA_PFLICHT = 1");
		refused(frame, "handleModelEvent", "SPRA", "keyField=", "nameField=ohne Kürzel");
	}
}
