/*
 * Runs ToolsDriver.crud on each lookup editor for goals, measures and ratings. Each call passes
 * the handler method name, which differs between frames, the field holding the table, the database
 * table, the values for the new and the changed row, and the where clauses that must then match
 * exactly one row. Only the criteria test seeds a row first, the rating category 900 that its
 * combo selects.
 */
package de.dalridor.bis.tools;

import static de.dalridor.bis.tools.ToolsDriver.*;

import org.junit.BeforeClass;
import org.junit.Test;

/** The category, status, priority and criteria editors, each through its own toolbar handler. */
public class LookupFramesTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	@Test
	public void goalCategories() throws Exception {
		crud(edt(CategoryPanel::new), "onPropertyEvent", "table", "ZIELEKAT", new String[] {"categoryField=Gesundheit"},
				"ZIELEKAT_KATEGORIE = 'Gesundheit'", new String[] {"categoryField=Fitness"}, "ZIELEKAT_KATEGORIE = 'Fitness'");
	}

	@Test
	public void goalStatus() throws Exception {
		crud(edt(StatusFrame::new), "handleEvent", "table", "ZIELESTATUS", new String[] {"statusField=offen"},
				"ZIELESTATUS_ZIELESTATUS = 'offen'", new String[] {"statusField=erreicht"}, "ZIELESTATUS_ZIELESTATUS = 'erreicht'");
	}

	@Test
	public void importance() throws Exception {
		// The create check looks only at WICHTIGKEIT_TEXT; the change keeps the priority and
		// checks the new description instead.
		crud(edt(PriorityFrame::new), "handleEvent", "table", "WICHTIGKEIT",
				new String[] {"priorityField=hoch", "descriptionArea=sofort"}, "WICHTIGKEIT_TEXT = 'hoch'",
				new String[] {"descriptionArea=bald"}, "WICHTIGKEIT_BESCHREIBUNG = 'bald'");
	}

	@Test
	public void measureStatus() throws Exception {
		crud(edt(StatusPanel::new), "onPropertyEvent", "table", "MNSTATUS", new String[] {"statusField=geplant"},
				"MNSTATUS_MNSTATUS = 'geplant'", new String[] {"statusField=läuft"}, "MNSTATUS_MNSTATUS = 'läuft'");
	}

	@Test
	public void priorities() throws Exception {
		// Here the change alters the priority itself, A to B, while the description stays.
		crud(edt(PriorityFrame2::new), "handleEvent", "table", "PRIORITAET",
				new String[] {"priorityField=A", "descriptionArea=wichtig"}, "PRIORITAET_TEXT = 'A'",
				new String[] {"priorityField=B"}, "PRIORITAET_TEXT = 'B'");
	}

	@Test
	public void successCategories() throws Exception {
		crud(edt(CategoryFrame::new), "handleEvent", "table", "ETBKAT", new String[] {"categoryField=Disziplin"},
				"ETBKAT_KATEGORIE = 'Disziplin'", new String[] {"categoryField=Geduld"}, "ETBKAT_KATEGORIE = 'Geduld'");
	}

	@Test
	public void ideaCategories() throws Exception {
		crud(edt(CategoryFrame2::new), "handleEvent", "table", "ITBKAT", new String[] {"categoryField=Setups"},
				"ITBKAT_KATEGORIE = 'Setups'", new String[] {"categoryField=Märkte"}, "ITBKAT_KATEGORIE = 'Märkte'");
	}

	@Test
	public void ratingCategories() throws Exception {
		// This frame keeps its table in categoryTable and handles actions in onPropertyChange; the
		// change alters only the info text.
		crud(edt(RatingCategoryFrame::new), "onPropertyChange", "categoryTable", "BWKAT",
				new String[] {"categoryField=Einstieg", "infoArea=vor dem Trade"}, "BWKAT_KATEGORIE = 'Einstieg'",
				new String[] {"infoArea=beim Einstieg"}, "BWKAT_TEXT = 'beim Einstieg'");
	}

	@Test
	public void ratingCriteria() throws Exception {
		exec("insert into BWKAT (BWKAT_KEY_BWKAT, BWKAT_KATEGORIE, BWKAT_TEXT) values (900, 'Ausstieg', '')");
		// The check on BWKRIT_KEY_BWKAT = 900 relies on fill selecting by key, which it does for a
		// DbComboBox; the change alters only maxField, 10 to 5.
		crud(edt(CriteriaFrame::new), "handleChange", "criteriaTable", "BWKRIT",
				new String[] {"criterionField=Stopp", "textArea=Stopp gesetzt", "minField=0", "maxField=10",
						"weightField=2", "categoryCombo=900"},
				"BWKRIT_KRITERIUM = 'Stopp' and BWKRIT_MAX = 10 and BWKRIT_GEWICHTUNG = 2 and BWKRIT_KEY_BWKAT = 900",
				new String[] {"maxField=5"}, "BWKRIT_MAX = 5");
	}
}
