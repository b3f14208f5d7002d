package de.dalridor.bis.export;

import de.dalridor.TestDatabase;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.settings.AppConfig2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** Test support for the plan/import/export/alarm screens: closes option dialogs (recording their messages), runs code on the EDT, reaches private members. */
public final class Gui {
	public static final List<String> messages = new ArrayList<>();
	private static Timer closer;

	private Gui() {
	}

	/** The program runs in a German locale (TimeSpinner.getTimeText feeds the SQL literals). */
	public static synchronized void start() throws Exception {
		// The locale is set before anything else, because time texts formatted in it end up in SQL
		// literals.
		Locale.setDefault(Locale.GERMANY);
		TestDatabase.ensure();
		// Every test class calls start. The timer is created only once per JVM.
		if (closer == null) {
			SwingUtilities.invokeAndWait(() -> {
				// Swing timers keep firing while a modal dialog runs its own event loop. Every 50
				// ms any showing JDialog that holds a JOptionPane is closed and its message
				// recorded, so option dialogs never block a test.
				closer = new Timer(50, e -> {
					for (Window w : Window.getWindows()) {
						JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((Container) w, JOptionPane.class) : null;
						if (pane != null) {
							messages.add(String.valueOf(pane.getMessage()));
							w.dispose();
						}
					}
				});
				closer.start();
			});
		}
	}

	/**
	 * The search is depth-first and returns the first match in component order, or null if there
	 * is none.
	 */
	public static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			T found = child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * This must not be called on the EDT, because invokeAndWait throws there. Exceptions from the
	 * callable are rethrown on the caller. Errors such as failed assertions arrive wrapped in
	 * InvocationTargetException.
	 */
	public static <T> T edt(Callable<T> c) throws Exception {
		Object[] r = new Object[1];
		Exception[] ex = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				r[0] = c.call();
			} catch (Exception e) {
				ex[0] = e;
			}
		});
		if (ex[0] != null) {
			throw ex[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) r[0];
		return t;
	}

	/** A field's value, declared in the object's class or above. */
	public static Object get(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// The search goes up to Object. Only there is the missing field reported.
				if (c.getSuperclass() == null) throw e;
			}
		}
	}

	/**
	 * Only methods declared in the object's own class are searched, and the first one-argument
	 * method with that name is taken.
	 */
	public static Object call(Object o, String name, Object arg) throws Exception {
		for (Method m : o.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == 1) {
				m.setAccessible(true);
				return m.invoke(o, arg);
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** Sends a toolbar action ("new", "change", "save", "saveNew", "delete") to the handler, declared in the frame's class or above. */
	public static void act(Object frame, String handler, String action) throws Exception {
		Method m = null;
		// If no matching handler is found, the loop runs past Object and ends in a
		// NullPointerException.
		for (Class<?> c = frame.getClass(); m == null; c = c.getSuperclass()) {
			for (Method x : c.getDeclaredMethods()) {
				if (x.getName().equals(handler) && x.getParameterCount() == 1
						&& x.getParameterTypes()[0] == PropertyChangeEvent.class) m = x;
			}
		}
		Method h = m;
		h.setAccessible(true);
		edt(() -> h.invoke(frame, new PropertyChangeEvent(frame, "lastAction", "", action)));
	}

	/** The toolbar's "lastAction" event as a screen's handler receives it. */
	public static PropertyChangeEvent action(String a) {
		return new PropertyChangeEvent(new Object(), "lastAction", "", a);
	}

	/** Runs a stored procedure with literal parameters, as the screens do; returns NKEY. */
	public static int sp(String name, String params) {
		// Procedure name and literal parameter text are put together into an "SP" call. Its key is
		// returned.
		SqlCommand cmd = new SqlCommand();
		cmd.setProcedureName(name);
		cmd.setParameterList(params);
		cmd.buildSql("SP");
		return cmd.queryKey();
	}

	/** Rows of "table [where ...]". */
	public static int count(String sql) throws Exception {
		return ((Number) value("select count(*) from " + sql)).intValue();
	}

	/** First column of the first row of a query, or null. */
	public static Object value(String sql) throws Exception {
		try (ResultSet rs = AppConfig2.getInstance().getOmConnection().createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}
}
