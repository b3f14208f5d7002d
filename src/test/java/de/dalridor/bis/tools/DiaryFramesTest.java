/*
 * Runs ToolsDriver.crud on the success diary, idea diary, notes and measures editors, each with
 * its own handler and table field names. Lookup rows with fixed keys 901, 902 and 903 are inserted
 * first so that the category and status combos have an entry to select.
 */
package de.dalridor.bis.tools;

import static de.dalridor.bis.tools.ToolsDriver.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** Success and idea diary, notes and measures through their toolbar handlers. */
public class DiaryFramesTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	@Test
	public void successDiary() throws Exception {
		exec("insert into ETBKAT (ETBKAT_KEY_ETBKAT, ETBKAT_KATEGORIE) values (901, 'Disziplin')");
		// The check on ETB_ETBKAT = 901 relies on categoryCombo being a DbComboBox, which fill
		// selects by key; a plain combo would take 901 as an index.
		crud(edt(SuccessDiaryFrame::new), "handleEvent", "table", "ETB",
				new String[] {"headingField=Stopp gehalten", "categoryCombo=901"},
				"ETB_UEBERSCHRIFT = 'Stopp gehalten' and ETB_ETBKAT = 901",
				new String[] {"headingField=Plan befolgt"}, "ETB_UEBERSCHRIFT = 'Plan befolgt'");
	}

	@Test
	public void ideaDiary() throws Exception {
		exec("insert into ITBKAT (ITBKAT_KEY_ITBKAT, ITBKAT_KATEGORIE) values (902, 'Setups')");
		crud(edt(IdeaDiaryFrame::new), "handleDataEvent", "ideaTable", "ITB",
				new String[] {"titleField=Ausbruch", "categoryCombo=902"}, "ITB_UEBERSCHRIFT = 'Ausbruch' and ITB_ITBKAT = 902",
				new String[] {"titleField=Fehlausbruch"}, "ITB_UEBERSCHRIFT = 'Fehlausbruch'");
	}

	@Test
	public void notes() throws Exception {
		crud(edt(NotesWindow::new), "handlePropertyEvent", "table", "NOTIZEN", new String[] {"titleField=Watchlist"},
				"NOTIZEN_BEZEICHNUNG = 'Watchlist'", new String[] {"titleField=Depot"}, "NOTIZEN_BEZEICHNUNG = 'Depot'");
	}

	@Test
	public void measures() throws Exception {
		exec("insert into MNSTATUS (MNSTATUS_KEY_MNSTATUS, MNSTATUS_MNSTATUS) values (903, 'offen')");
		MeasuresFrame frame = edt(MeasuresFrame::new);
		// The measure panel sits inside MeasuresFrame and is fetched by name first; checkedBox=1
		// ticks the box, which must be stored as MASSNAHMEN_ABGEHAKT = 1.
		crud(get(frame, "measurePanel"), "handleEvent", "table", "MASSNAHMEN",
				new String[] {"nameField=Journal führen", "statusCombo=1", "checkedBox=1"},
				"MASSNAHMEN_BEZEICHNUNG = 'Journal führen' and MASSNAHMEN_KEY_MNSTATUS = 903 and MASSNAHMEN_ABGEHAKT = 1",
				new String[] {"nameField=Journal täglich"}, "MASSNAHMEN_BEZEICHNUNG = 'Journal täglich'");
	}
}
