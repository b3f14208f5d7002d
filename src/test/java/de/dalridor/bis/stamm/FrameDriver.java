package de.dalridor.bis.stamm;

import de.dalridor.TestDatabase;
import de.dalridor.bis.settings.AppConfig2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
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
	static final List<String> dialogs = new ArrayList<>();
	private static Timer answerer;

	private FrameDriver() {
	}

	static synchronized void start() throws Exception {
		TestDatabase.ensure();
		if (answerer == null) {
			SwingUtilities.invokeAndWait(() -> {
				answerer = new Timer(50, e -> answer());
				answerer.start();
			});
		}
	}

	private static void answer() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				JOptionPane pane = find(w, JOptionPane.class);
				if (pane != null) {
					dialogs.add(String.valueOf(pane.getMessage()));
					find(pane, AbstractButton.class).doClick();
				}
			}
		}
	}

	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T> T edt(Callable<T> c) throws Exception {
		Object[] result = new Object[1];
		Exception[] error = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = c.call();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null) {
			throw error[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Sends a toolbar action ("new", "change", "save", "saveNew", "delete") to the handler. */
	static void act(Object frame, String handler, String action) throws Exception {
		Method m = frame.getClass().getDeclaredMethod(handler, PropertyChangeEvent.class);
		m.setAccessible(true);
		edt(() -> m.invoke(frame, new PropertyChangeEvent(frame, "lastAction", "", action)));
	}

	static Object get(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static void text(Object owner, String field, String text) throws Exception {
		JTextComponent c = (JTextComponent) get(owner, field);
		edt(() -> {
			c.setText(text);
			return null;
		});
	}

	/** First column of the first row of a query on the program's connection, or null. */
	static Object dbValue(String sql) throws Exception {
		try (Statement st = AppConfig2.getInstance().getOmConnection().createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	static int count(String sql) throws Exception {
		return ((Number) dbValue("select count(*) from " + sql)).intValue();
	}
}
