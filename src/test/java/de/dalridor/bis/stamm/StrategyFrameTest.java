package de.dalridor.bis.stamm;

import static de.dalridor.bis.stamm.FrameDriver.*;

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
		act(frame, "handleDataEvent", "new");
		edt(() -> { editor.loadHtml("<html><body><p>Kaufen bei Trendwechsel</p></body></html>"); return null; });
		crud(frame, "handleDataEvent", "STRATEGIE", new String[] {"numberField=3", "nameField=Trendfolge"},
				"STRATEGIE_KEY_STRATEGIE = 3 and STRATEGIE_TEXT containing 'Trendwechsel'",
				new String[] {"nameField=Trendfolge lang"}, "STRATEGIE_BEZEICHNUNG = 'Trendfolge lang'");
	}
}
