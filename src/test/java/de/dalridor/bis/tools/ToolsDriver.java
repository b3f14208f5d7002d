/*
 * Shared helpers for the tools tests. A Swing timer started once by start() polls the open windows
 * every 50 ms and answers them, while the other helpers run frame code on the event thread, read
 * and fill fields by name, query the database and run one full create, change and delete round.
 * answerNo and dialogs are volatile because the test thread and the timer's event-thread callback
 * each write or read them. Tests call start() first so the database is ready and dialogs opened by
 * toolbar actions get answered instead of blocking.
 */
package de.dalridor.bis.tools;

import static org.junit.Assert.assertEquals;

import de.dalridor.TestDatabase;
import de.dalridor.bis.export.Gui;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.DbComboBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Statement;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/**
 * Test support: drives a frame's toolbar handler on the event thread, answers option dialogs
 * ("Ja", or "Nein" while answerNo is set) and saves an open appointment dialog.
 */
final class ToolsDriver {
	/**
	 * Set by a test to make the timer press the second option button; tests reset it in finally so
	 * later dialogs get the first button again.
	 */
	static volatile boolean answerNo;
	/**
	 * Incremented only by the timer on the event thread; tests compare it before and after an
	 * action to see how many dialogs appeared.
	 */
	static volatile int dialogs;
	/**
	 * Null until the first start(), then the one running answer timer.
	 */
	private static Timer answerer;

	private ToolsDriver() {
	}

	/**
	 * synchronized with the null check so several test classes calling start() create only one
	 * timer; invokeAndWait builds and starts it on the event thread before returning.
	 */
	static synchronized void start() throws Exception {
		TestDatabase.ensure();
		if (answerer == null) {
			SwingUtilities.invokeAndWait(() -> {
				answerer = new Timer(50, e -> answer());
				answerer.start();
			});
		}
	}

	/**
	 * Runs on the event thread every 50 ms. An appointment dialog gets its description set to
	 * Zinsentscheid and each button labelled Speichern clicked; any other showing JDialog holding
	 * a JOptionPane counts as one dialog and gets its first button clicked, or its second while
	 * answerNo is set and two exist. Dialogs without an option pane are left alone.
	 */
	private static void answer() {
		for (Window w : Window.getWindows()) {
			if (w instanceof DlgTermine && w.isShowing()) {
				try {
					((JTextComponent) get(w, "editTerminBezeichnung")).setText("Zinsentscheid");
				} catch (Exception e) {
					// Wraps the checked exception so it can leave the timer's action listener.
					throw new IllegalStateException(e);
				}
				for (JButton b : buttons((Container) w)) {
					if ("Speichern".equals(b.getText())) b.doClick();
				}
			} else if (w instanceof JDialog && w.isShowing()) {
				JOptionPane pane = find((Container) w, JOptionPane.class);
				if (pane != null) {
					dialogs++;
					java.util.List<JButton> b = buttons(pane);
					// Index 1 only when answerNo is set and a second button exists, so a
					// single-button message always gets index 0.
					b.get(answerNo && b.size() > 1 ? 1 : 0).doClick();
				}
			}
		}
	}

	/**
	 * Depth first over all descendants so buttons nested in panels are found; component order
	 * decides which button counts as first and second.
	 */
	private static java.util.List<JButton> buttons(Container c) {
		java.util.List<JButton> list = new java.util.ArrayList<>();
		for (Component child : c.getComponents()) {
			if (child instanceof JButton) list.add((JButton) child);
			if (child instanceof Container) list.addAll(buttons((Container) child));
		}
		return list;
	}

	static <T> T find(Container c, Class<T> type) {
		return Gui.find(c, type);
	}

	static <T> T edt(Callable<T> c) throws Exception {
		return Gui.edt(c);
	}

	static void act(Object frame, String handler, String action) throws Exception {
		Gui.act(frame, handler, action);
	}

	static Object get(Object owner, String name) throws Exception {
		return Gui.get(owner, name);
	}

	/** Fills fields given as "field=value": text, check box "1", DbComboBox key, other combos the index. */
	static void fill(Object owner, String... values) throws Exception {
		// Each entry is split at its first '=', so the value may itself contain '=' or be empty;
		// an empty value clears a text field.
		for (String v : values) {
			Object c = get(owner, v.substring(0, v.indexOf('=')));
			String value = v.substring(v.indexOf('=') + 1);
			edt(() -> {
				// Checks run in this order: text components, then any AbstractButton, selected
				// only for "1", then DbComboBox by key; anything else is cast to JComboBox and set
				// by index, so another component type fails with ClassCastException and a
				// non-numeric value with NumberFormatException.
				if (c instanceof JTextComponent) ((JTextComponent) c).setText(value);
				else if (c instanceof AbstractButton) ((AbstractButton) c).setSelected("1".equals(value));
				else if (c instanceof DbComboBox) ((DbComboBox) c).selectByKey(Integer.valueOf(value));
				else ((JComboBox) c).setSelectedIndex(Integer.parseInt(value));
				return null;
			});
		}
	}

	static Object dbValue(String sql) throws Exception {
		return Gui.value(sql);
	}

	static int count(String sql) throws Exception {
		return Gui.count(sql);
	}

	static void exec(String sql) throws Exception {
		// Runs on the calling thread with the application's database connection;
		// try-with-resources closes the statement, while the connection is not closed here.
		try (Statement st = AppConfig2.getInstance().getOmConnection().createStatement()) {
			st.execute(sql);
		}
	}

	/**
	 * new + saveNew, change + save, delete through the toolbar handler, each step checked in the
	 * database and in the frame's table.
	 */
	static void crud(Object frame, String handler, String table, String dbTable, String[] create, String createdWhere,
			String[] change, String changedWhere) throws Exception {
		// The named field must be an AutoSizeTable, and its row count must equal the database
		// count before the round starts.
		AutoSizeTable t = (AutoSizeTable) get(frame, table);
		int before = count(dbTable);
		assertEquals(before, t.getRowCount());
		act(frame, handler, "new");
		fill(frame, create);
		// After saveNew exactly one row must match createdWhere and the table must show one more
		// row without a reload.
		act(frame, handler, "saveNew");
		assertEquals(1, count(dbTable + " where " + createdWhere));
		assertEquals(before + 1, t.getRowCount());
		// change works on the frame's current selection; the round relies on that being the row
		// just saved.
		act(frame, handler, "change");
		fill(frame, change);
		act(frame, handler, "save");
		// changedWhere needs to match only the changed columns; the table's row count is not
		// checked after save.
		assertEquals(1, count(dbTable + " where " + changedWhere));
		// A confirmation, if one appears, is answered by the timer with the first button;
		// afterwards database and table must both be back at the starting count.
		act(frame, handler, "delete");
		assertEquals(before, count(dbTable));
		assertEquals(before, t.getRowCount());
	}
}
