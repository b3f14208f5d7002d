/*
 * Exercises the planning screens on the event thread. The trading plan frame and the strategy plan
 * panel are each filled and saved, then built anew to show that the name or keyword and the HTML
 * text come back. A position plan is saved through PlanningPanel, and a position confirmed in
 * DlgTPlanPos is stored under it through PlanPanel. The helper confirmed presses the dialog's save
 * on a values map and checks the flag the dialog leaves in its result map.
 */
package de.dalridor.bis.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.bis.export.Gui;
import de.dalridor.html.editor.HtmlEditorPanel;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/** Tradingplan, Positions-Planung and its planned positions (DlgTPlanPos). */
public class PlanningTest {

	@BeforeClass
	public static void setUp() throws Exception {
		Gui.start();
	}

	@Test
	public void tradingPlanIsSavedAndReopened() throws Exception {
		Gui.edt(() -> {
			TradingPlanFrame f = new TradingPlanFrame();
			f.handleEvent(Gui.action("change"));
			((JTextComponent) Gui.get(f, "nameField")).setText("Mein Plan");
			((HtmlEditorPanel) Gui.get(f, "documentEditor")).loadHtml("<html><body><p>Nur mit Stopp</p></body></html>");
			f.handleEvent(Gui.action("save"));
			return null;
		});
		// A new frame reads the plan again, so the name and HTML it shows come from the save and
		// not from the first frame's state.
		TradingPlanFrame again = Gui.edt(TradingPlanFrame::new);
		assertEquals("Mein Plan", ((JTextComponent) Gui.get(again, "nameField")).getText());
		assertTrue(((HtmlEditorPanel) Gui.get(again, "documentEditor")).getHtmlText().contains("Nur mit Stopp"));
	}

	/**
	 * Builds DlgTPlanPos with the given values and an empty result map and calls its save handler
	 * without showing it. Boolean.TRUE under dialogCommand is taken as the dialog's acceptance.
	 * The same values map is returned, so callers can check what the dialog left in it.
	 */
	private static HashMap confirmed(HashMap values) throws Exception {
		HashMap result = new HashMap();
		Gui.edt(() -> {
			new DlgTPlanPos(null, true, values, result).onSave(null);
			return null;
		});
		assertEquals(Boolean.TRUE, result.get("dialogCommand"));
		return values;
	}

	@Test
	public void strategyPlanIsSavedAndReopened() throws Exception {
		Gui.edt(() -> {
			StrategyPlanPanel f = new StrategyPlanPanel();
			f.onPlanEvent(Gui.action("new"));
			((JTextComponent) Gui.get(f, "keywordField")).setText("KW 10");
			((HtmlEditorPanel) Gui.get(f, "descriptionEditor")).loadHtml("<html><body><p>Nur Ausbrüche handeln</p></body></html>");
			f.onPlanEvent(Gui.action("saveNew"));
			return null;
		});
		StrategyPlanPanel again = Gui.edt(() -> {
			StrategyPlanPanel f = new StrategyPlanPanel();
			// The last table row is taken as the plan just saved; setEditing(true) comes before
			// the fields are read.
			f.table.selectLastRow();
			f.setEditing(true);
			return f;
		});
		assertEquals("KW 10", ((JTextComponent) Gui.get(again, "keywordField")).getText());
		// Only "Ausbr" is checked, so the result does not depend on how the editor writes the
		// umlaut back into its HTML.
		assertTrue(((HtmlEditorPanel) Gui.get(again, "descriptionEditor")).getHtmlText().contains("Ausbr"));
	}

	/** Positions-Planung: a plan is saved in the frame, then a position confirmed in DlgTPlanPos is added to it. */
	@Test
	public void plannedPositionIsAdded() throws Exception {
		int plan = Gui.edt(() -> {
			// The planning panel sits inside the frame's resultPanel, so it is reached by two
			// Gui.get lookups.
			PlanningPanel p = (PlanningPanel) Gui.get(Gui.get(new PositionPlanFrame(), "resultPanel"), "planningPanel");
			p.handleEvent(Gui.action("new"));
			((JTextComponent) Gui.get(p, "headingField")).setText("DAX Ausbruch");
			p.handleEvent(Gui.action("saveNew"));
			// Column 1 of the selected row holds the new plan's key, which the SQL check and the
			// position save below use.
			return (Integer) p.table.getModel().getValueAt(p.table.getSelectedRow(), 1);
		});
		assertEquals("DAX Ausbruch", Gui.value("select TPLAN_UEBERSCHRIFT from TPLAN where TPLAN_KEY_TPLAN = " + plan));
		HashMap values = new HashMap();
		values.put("TPLANPOS_TRADE_TYPE", "L");
		values.put("TPLANPOS_EINSTIEG", 100.0);
		values.put("TPLANPOS_INITIAL_STOP", 95.0);
		values.put("TPLANPOS_KURSZIEL1", 110.0);
		// Unused targets are given as 0.0 and the instrument as an empty string;
		// shortPositionStaysShort fills the same keys.
		values.put("TPLANPOS_KURSZIEL2", 0.0);
		values.put("TPLANPOS_KURSZIEL3", 0.0);
		values.put("TPLANPOS_WERTPAPIERE", "");
		values.put("TPLANPOS_ANZAHL", 10.0);
		confirmed(values);
		int key = Gui.edt(() -> {
			PlanPanel positions = new PlanPanel();
			// Empty vectors and the plan key tie the panel to that plan before saveNew stores the
			// confirmed values under it and returns the new key.
			positions.loadPositions(new Vector(), new Vector(), plan);
			return positions.execute("saveNew", values);
		});
		assertTrue(key > 0);
		assertEquals(1, ((Number) Gui.value("select count(*) from TPLANPOS where TPLANPOS_KEY_TPLAN = " + plan)).intValue());
	}

	/** Changing a Short position and saving it keeps it Short. */
	@Test
	public void shortPositionStaysShort() throws Exception {
		HashMap values = new HashMap();
		values.put("TPLANPOS_TRADE_TYPE", "S");
		values.put("TPLANPOS_EINSTIEG", 100.0);
		values.put("TPLANPOS_INITIAL_STOP", 105.0);
		values.put("TPLANPOS_KURSZIEL1", 90.0);
		values.put("TPLANPOS_KURSZIEL2", 0.0);
		values.put("TPLANPOS_KURSZIEL3", 0.0);
		// Unlike the long case, the depot key is present here, set to null.
		values.put("TPLANPOS_KEY_DEPOT", null);
		values.put("TPLANPOS_WERTPAPIERE", "");
		values.put("TPLANPOS_ANZAHL", 10.0);
		// For a short, the stop 105 lies above the entry 100 and the target 90 below it; after
		// saving, the trade type read from the map must still be S.
		assertEquals("S", confirmed(values).get("TPLANPOS_TRADE_TYPE"));
	}
}
