/*
 * Drives SollPanel and DlgSoll on the event thread through Gui and checks the SOLL table with SQL.
 * The helper saveNew skips the dialog: it puts a row into the panel's private selected field and
 * calls bindDetailForm with the 'saveNew' command, the panel's toolBar and its dataAccess. Rows
 * created here stay in the database, so each count is compared with a value taken before.
 */
package de.dalridor.bis.soll;

import static org.junit.Assert.assertEquals;

import de.dalridor.bis.dbo.ReportRow;
import de.dalridor.bis.export.Gui;
import de.dalridor.bis.query.TargetProcedures;
import de.dalridor.ui.RecordNavigationPanel;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Field;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/** Soll-Planung: SollPanel stores the row DlgSoll confirmed (editSoll maps OK to saveNew). */
public class SollPanelTest {

	@BeforeClass
	public static void setUp() throws Exception {
		Gui.start();
	}

	/**
	 * This helper reaches the private fields 'selected', 'toolBar' and 'dataAccess' by name, so
	 * renaming any of them breaks it.
	 */
	private static void saveNew(SollPanel panel, ReportRow row) throws Exception {
		Field f = SollPanel.class.getDeclaredField("selected");
		f.setAccessible(true);
		f.set(panel, row);
		panel.bindDetailForm(panel, (RecordNavigationPanel) Gui.get(panel, "toolBar"), "saveNew", (TargetProcedures) Gui.get(panel, "dataAccess"));
	}

	/** New: DlgSoll is filled and confirmed, the row is stored and shown. */
	@Test
	public void targetRowIsSaved() throws Exception {
		int before = ((Number) Gui.value("select count(*) from SOLL")).intValue();
		int rows = Gui.edt(() -> {
			SollPanel panel = new SollPanel();
			// The Swing timer fires on the event thread every 100 ms while handleEvent runs. When
			// a DlgSoll is showing, it types 55 into the normal field and confirms the dialog with
			// applySoll(null).
			Timer confirm = new Timer(100, e -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof DlgSoll && w.isShowing()) {
						try {
							((JTextComponent) Gui.get(w, "normalField")).setText("55");
						} catch (Exception ex) {
							// The exception is wrapped because the timer's listener cannot throw a
							// checked exception.
							throw new IllegalStateException(ex);
						}
						((DlgSoll) w).applySoll(null);
					}
				}
			});
			confirm.start();
			// A 'lastAction' property change from '' to 'new' is fired into the panel to start the
			// new-row flow that opens DlgSoll.
			panel.handleEvent(new PropertyChangeEvent(panel, "lastAction", "", "new"));
			confirm.stop();
			return ((JTable) Gui.get(panel, "table")).getRowCount();
		});
		assertEquals(before + 1, ((Number) Gui.value("select count(*) from SOLL")).intValue());
		assertEquals(before + 1, rows);
		// The newest row is taken to be the one with the highest SOLL_KEY_SOLL, and its
		// SOLL_NORMAL must be 55.
		assertEquals(55.0, ((Number) Gui.value("select first 1 SOLL_NORMAL from SOLL order by SOLL_KEY_SOLL desc")).doubleValue(), 0);
	}

	/** Change: DlgSoll shows the stored values and hands back the untouched ones unchanged. */
	@Test
	public void editKeepsUntouchedValues() throws Exception {
		ReportRow row = new ReportRow();
		row.setMaximum(2000.0);
		row.setAverage(-500.0);
		Gui.edt(() -> {
			// The dialog gets an empty HashMap and is confirmed with a null event and no edits, so
			// the row's maximum of 2000 and average of -500 must come back unchanged.
			new DlgSoll(null, true, row, new HashMap()).applySoll(null);
			return null;
		});
		assertEquals(2000.0, row.getMaximum(), 0);
		assertEquals(-500.0, row.getAverage(), 0);
	}

	/** A failed save reports the command's error message. */
	@Test
	public void failedSaveShowsTheMessage() throws Exception {
		ReportRow row = new ReportRow();
		// The label is 61 characters long, and the test expects this length to make the insert
		// fail.
		row.setLabel("x".repeat(61));
		int before = Gui.messages.size();
		Gui.edt(() -> {
			saveNew(new SollPanel(), row);
			return null;
		});
		// Messages are appended to Gui.messages, so the entry at the old size is the first message
		// this save produced.
		assertEquals(new TargetProcedures().getInsertErrorMessage(), Gui.messages.get(before));
	}

	/** Delete with rows but none selected deletes nothing (it read row -1 before). */
	@Test
	public void deleteWithoutSelectionDeletesNothing() throws Exception {
		ReportRow row = new ReportRow();
		row.setLabel("ohne Auswahl");
		Gui.edt(() -> {
			// This save makes sure the table has at least one row, so the case where rows exist
			// but none is selected is reached.
			saveNew(new SollPanel(), row);
			return null;
		});
		int before = Gui.count("SOLL");
		int result = Gui.edt(() -> {
			SollPanel panel = new SollPanel();
			((JTable) Gui.get(panel, "table")).clearSelection();
			// A result of 0 from findColumn("delete") counts as nothing deleted, and the count
			// check below confirms it in the database.
			return panel.findColumn("delete");
		});
		assertEquals(0, result);
		assertEquals(before, Gui.count("SOLL"));
	}
}
