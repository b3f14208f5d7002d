/*
 * Covers the memo manager and the memo of the day window. setUp creates the category Motto with
 * its day flag set to 1, which both tests use: the manager picks it in its category combo, and the
 * day window is expected to show only memos from categories with that flag.
 */
package de.dalridor.bis.stamm;

import static de.dalridor.bis.stamm.FrameDriver.*;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class MemoFramesTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
		dbValue("select nKey from MEMOKAT_I('Motto', 1)");
	}

	@Test
	public void memoManagement() throws Exception {
		MemoManagerFrame frame = edt(MemoManagerFrame::new);
		crud(frame, "handlePropertyChange", "MEMOS",
				new String[] {"titleField=Geduld", "categoryCombo=Motto", "textArea=Warte auf das Signal."},
				"MEMOS_MEMOS = 'Geduld' and MEMOS_MEMOKAT = 'Motto' and MEMOS_TEXT = 'Warte auf das Signal.'",
				new String[] {"textArea=Warte auf dein Setup."}, "MEMOS_TEXT = 'Warte auf dein Setup.'");
		// Expects the frame to refuse a memo whose title is left empty.
		refused(frame, "handlePropertyChange", "MEMOS", "titleField=", "textArea=ohne Titel");
	}

	@Test
	public void memoOfTheDayShowsAMemoOfAMarkedCategory() throws Exception {
		dbValue("select nKey from MEMOS_I(null, 'Disziplin', 'Stopp setzen.', 'Motto')");
		// Archiv has the flag at 0, so its memo Alt must not be shown; the assertions below expect
		// Disziplin.
		dbValue("select nKey from MEMOKAT_I('Archiv', 0)");
		dbValue("select nKey from MEMOS_I(null, 'Alt', 'nicht zeigen', 'Archiv')");
		MemoOfTheDayFrame frame = edt(MemoOfTheDayFrame::new);
		assertEquals("Disziplin", frame.titleLabel.getText());
		assertEquals("Stopp setzen.", frame.textArea.getText());

		// The click toggles the start-up option; the check compares the stored value with whatever
		// state the box ended in, so it holds whichever way the box started.
		edt(() -> { frame.startupCheckBox.doClick(); return null; });
		assertEquals(frame.startupCheckBox.isSelected() ? 1 : 0,
				((Number) dbValue("select SYSOPT_MEMOS_ON_STARTUP from SYSOPT")).intValue());
	}
}
