package de.dalridor.bis.stamm;

import de.dalridor.ui.FormattedInputField;
import java.awt.event.FocusEvent;

import de.dalridor.TestDatabase;
import de.dalridor.bis.export.Gui;
import de.dalridor.bis.combo.FiveColumnComboBox;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.DbComboBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/**
 * Test support: drives a frame's toolbar handler on the event thread and answers its option
 * dialogs with the first button ("Ja"/"OK"), recording their messages.
 */
final class FrameDriver {
	/**
	 * Message text of every option dialog answered, in order. Tests compare its size before and
	 * after an action.
	 */
	static final List<String> dialogs = new ArrayList<>();
	private static Timer answerer;

	private FrameDriver() {
	}

	/**
	 * synchronized plus the null check means only one answering timer runs, however many test
	 * classes call start().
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
	 * Runs every 50 ms on the event thread. Modal dialogs opened inside a handler keep dispatching
	 * events, so the timer still reaches them.
	 */
	private static void answer() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				JOptionPane pane = find(w, JOptionPane.class);
				if (pane != null) {
					dialogs.add(String.valueOf(pane.getMessage()));
					// Clicks the first button found in the pane, which is "Ja" or "OK".
					find(pane, AbstractButton.class).doClick();
				}
			}
		}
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

	/**
	 * Sets a form field: text components take the text, check boxes "1" = selected, DbComboBox the
	 * key, FiveColumnComboBox the numeric id, other combos the item.
	 */
	static void text(Object owner, String field, String value) throws Exception {
		Object c = get(owner, field);
		edt(() -> {
			if (c instanceof JTextComponent) {
				((JTextComponent) c).setText(value);
				if (c instanceof FormattedInputField && !value.isEmpty()) { // leaving a typed field reformats it
					((FormattedInputField) c).focusLost(new FocusEvent((Component) c, FocusEvent.FOCUS_LOST));
				}
			} else if (c instanceof AbstractButton) {
				((AbstractButton) c).setSelected("1".equals(value));
			} else if (c instanceof DbComboBox) {
				((DbComboBox) c).selectByKey(value);
				// No item has the exact key, so a prefix match is tried instead.
				if (((DbComboBox) c).getSelectedIndex() < 0) {
					((DbComboBox) c).selectByPrefix(value);
				}
			} else if (c instanceof FiveColumnComboBox) {
				((FiveColumnComboBox) c).selectById(Integer.valueOf(value));
			} else {
				((JComboBox) c).setSelectedItem(value);
			}
			return null;
		});
	}

	/** First column of the first row of a query on the program's connection, or null. */
	static Object dbValue(String sql) throws Exception {
		return Gui.value(sql);
	}

	static int count(String sql) throws Exception {
		return Gui.count(sql);
	}

	/**
	 * Returns the first field declared by the frame's own class whose type is exactly
	 * AutoSizeTable. Inherited fields are not searched. Returns null if none is found.
	 */
	static AutoSizeTable table(Object frame) throws Exception {
		for (Field f : frame.getClass().getDeclaredFields()) {
			if (f.getType() == AutoSizeTable.class) {
				f.setAccessible(true);
				return (AutoSizeTable) f.get(frame);
			}
		}
		return null;
	}

	/** Fills text fields given as "field=text" pairs. */
	static void fill(Object frame, String... values) throws Exception {
		for (String v : values) {
			// Splits at the first '=', so the text may itself contain '='. "field=" sets empty
			// text.
			int i = v.indexOf('=');
			text(frame, v.substring(0, i), v.substring(i + 1));
		}
	}

	/**
	 * new + saveNew, change + save, delete through the toolbar handler; each step is checked in the
	 * database (where clauses) and in the frame's table.
	 */
	static void crud(Object frame, String handler, String dbTable, String[] create, String createdWhere,
			String[] change, String changedWhere) throws Exception {
		AutoSizeTable t = table(frame);
		int before = count(dbTable);
		// The frame must list every row of dbTable, otherwise later row counts don't match.
		assertEquals(before, t.getRowCount());
		act(frame, handler, "new");
		fill(frame, create);
		act(frame, handler, "saveNew");
		// createdWhere must match exactly one row, the one just saved.
		assertEquals(1, count(dbTable + " where " + createdWhere));
		assertEquals(before + 1, t.getRowCount());
		act(frame, handler, "change");
		fill(frame, change);
		act(frame, handler, "save");
		assertEquals(1, count(dbTable + " where " + changedWhere));
		// Deletes the record just changed, bringing table and database back to the starting count.
		act(frame, handler, "delete");
		assertEquals(before, count(dbTable));
		assertEquals(before, t.getRowCount());
	}

	/** A new record with the given values is refused with an error dialog and not stored (leaves the frame in new mode). */
	static void refused(Object frame, String handler, String dbTable, String... create) throws Exception {
		int before = count(dbTable);
		int shown = dialogs.size();
		act(frame, handler, "new");
		fill(frame, create);
		act(frame, handler, "saveNew");
		assertEquals(before, count(dbTable));
		// Failing this check means the save was rejected silently, without the expected error
		// dialog.
		assertTrue("kein Fehlerdialog", dialogs.size() > shown);
	}
}
