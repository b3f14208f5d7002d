package de.dalridor.bis.soll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.bis.dbo.ReportRow;
import de.dalridor.bis.export.Gui;
import de.dalridor.bis.query.TargetProcedures;
import de.dalridor.ui.RecordNavigationPanel;

import java.lang.reflect.Field;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/** Soll-Planung: SollPanel stores the row DlgSoll confirmed (editSoll maps OK to saveNew). */
public class SollPanelTest {

	@BeforeClass
	public static void setUp() throws Exception {
		Gui.start();
	}

	private static void saveNew(SollPanel panel, ReportRow row) throws Exception {
		Field f = SollPanel.class.getDeclaredField("selected");
		f.setAccessible(true);
		f.set(panel, row);
		panel.bindDetailForm(panel, (RecordNavigationPanel) Gui.get(panel, "toolBar"), "saveNew", (TargetProcedures) Gui.get(panel, "dataAccess"));
	}

	@Test
	public void targetRowIsSaved() throws Exception {
		ReportRow row = new ReportRow();
		row.setLabel("Trefferquote");
		row.setAverage(55.0);
		row.setNote("Monat");
		int rows = Gui.edt(() -> {
			SollPanel panel = new SollPanel();
			saveNew(panel, row);
			return ((JTable) Gui.get(panel, "table")).getRowCount();
		});
		assertTrue(row.getRowNumber() > 0);
		assertEquals(rows, Gui.edt(() -> ((JTable) Gui.get(new SollPanel(), "table")).getRowCount()).intValue());
		assertEquals(55.0, ((Number) Gui.value("select SOLL_NORMAL from SOLL where SOLL_KEY_SOLL = " + row.getRowNumber())).doubleValue(), 0);
	}

	/** A failed save reports the command's error message. */
	@Test
	public void failedSaveShowsTheMessage() throws Exception {
		ReportRow row = new ReportRow();
		row.setLabel("x".repeat(61));
		int before = Gui.messages.size();
		Gui.edt(() -> {
			saveNew(new SollPanel(), row);
			return null;
		});
		assertEquals(new TargetProcedures().getInsertErrorMessage(), Gui.messages.get(before));
	}
}
