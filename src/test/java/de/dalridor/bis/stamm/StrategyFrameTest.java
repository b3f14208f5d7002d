/*
 * Runs a strategy through new, save, change and delete in the strategy frame, with its description
 * held in an HTML editor. It checks that the HTML text lands in STRATEGIE_TEXT on insert and
 * survives a later name change, and that the frame's table row count follows the database at each
 * step.
 */
package de.dalridor.bis.stamm;

import static de.dalridor.bis.stamm.FrameDriver.*;
import static org.junit.Assert.assertEquals;

import de.dalridor.html.editor.HtmlEditorPanel;

import org.junit.BeforeClass;
import org.junit.Test;

public class StrategyFrameTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	@Test
	public void strategiesWithTheirHtmlText() throws Exception {
		StrategyFrame frame = edt(StrategyFrame::new);
		HtmlEditorPanel editor = (HtmlEditorPanel) get(frame, "descriptionEditor");
		int before = count("STRATEGIE");
		act(frame, "handleDataEvent", "new");
		fill(frame, "numberField=3", "nameField=Trendfolge");
		// Loads the description as a whole HTML document; the checks look only for the word
		// Trendwechsel with containing, so markup the editor adds around it does not matter.
		edt(() -> { editor.loadHtml("<html><body><p>Kaufen bei Trendwechsel</p></body></html>"); return null; });
		act(frame, "handleDataEvent", "saveNew");
		assertEquals(1, count("STRATEGIE where STRATEGIE_KEY_STRATEGIE = 3 and STRATEGIE_TEXT containing 'Trendwechsel'"));
		assertEquals(before + 1, frame.table.getRowCount());

		// change works on the frame's current row; the test relies on that being the strategy just
		// saved.
		act(frame, "handleDataEvent", "change");
		fill(frame, "nameField=Trendfolge lang");
		act(frame, "handleDataEvent", "save");
		assertEquals(1, count("STRATEGIE where STRATEGIE_BEZEICHNUNG = 'Trendfolge lang' and STRATEGIE_TEXT containing 'Trendwechsel'"));

		act(frame, "handleDataEvent", "delete");
		assertEquals(before, count("STRATEGIE"));
		assertEquals(before, frame.table.getRowCount());
	}
}
