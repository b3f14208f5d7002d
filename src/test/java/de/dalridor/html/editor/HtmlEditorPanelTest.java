/*
 * Tests one HtmlEditorPanel, shown in a visible JFrame, that all tests share: it is built on the
 * event thread before the tests and disposed after them. Each test makes its Swing calls through
 * invokeAndWait and polls with waitFor for state that arrives later, such as focus or a new
 * window. findWindow and find locate dialogs and components by class or button text. Dialogs that
 * would block the event thread are answered by Swing Timers, which fire on that thread while the
 * dialog waits. Tests that set the modified flag clear it again so it does not leak into later
 * tests.
 */
package de.dalridor.html.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** HTML editor panel, its source dialog and the stand-alone window (run under xvfb-run). */
public class HtmlEditorPanelTest {

	/**
	 * Shared by all tests, so text and flags one test leaves behind are seen by the next.
	 */
	private static HtmlEditorPanel panel;
	private static JFrame frame;

	@BeforeClass
	public static void setUp() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			panel = new HtmlEditorPanel();
			frame = new JFrame();
			frame.add(panel);
			frame.setSize(600, 400);
			// The frame must be visible so the text pane can take focus and its dialogs count as
			// showing.
			frame.setVisible(true);
		});
	}

	@AfterClass
	public static void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	public void htmlTextIsReadBack() throws Exception {
		SwingUtilities.invokeAndWait(() -> panel.setHtmlText("<html><body><p>Hallo <b>Welt</b></p></body></html>"));
		assertTrue(panel.getHtmlText(), panel.getHtmlText().contains("Hallo <b>Welt</b>"));
	}

	/** Loading an empty text ends the loading state (the caret reset threw on position 1 before). */
	@Test
	public void loadingEmptyTextEndsLoading() throws Exception {
		SwingUtilities.invokeAndWait(() -> panel.loadHtml(""));
		// An empty task on the event thread lets work queued by loadHtml run before the flag is
		// checked.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(!panel.isLoading());
	}

	@Test
	public void textIsDrawnInTheForegroundColour() {
		assertEquals(UIManager.getColor("TextArea.foreground").getRGB(), panel.getTextPane().getForeground().getRGB());
	}

	@Test
	public void lineBreakItemInsertsBreak() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			panel.setHtmlText("<html><body><p>ab</p></body></html>");
			frame.toFront();
			panel.getTextPane().requestFocus();
		});
		// Focus is handed over later by the event thread, so the test polls instead of asserting
		// at once.
		waitFor(() -> panel.getTextPane().isFocusOwner());
		SwingUtilities.invokeAndWait(() -> {
			// Offset 2 lies after the "a" of "ab", which is where the expected "a<br>" puts the
			// break.
			panel.getTextPane().setCaretPosition(2);
			JMenu insert = panel.getMenuBar().getMenu(2);
			for (int i = 0; i < insert.getItemCount(); i++) {
				JMenuItem item = insert.getItem(i);
				// JMenu.getItem returns null for separators, hence the null check before comparing
				// the text.
				if (item != null && "Html-Zeilenwechsel".equals(item.getText())) {
					item.doClick();
				}
			}
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(panel.getHtmlText(), panel.getHtmlText().contains("a<br>"));
		// The line break is inserted directly, without opening the source dialog.
		assertTrue(findWindow(DlgHtmlEditor.class) == null);
	}

	@Test
	public void sourceDialogOkWritesTextBack() throws Exception {
		SwingUtilities.invokeAndWait(() -> panel.setHtmlText("<html><body><p>alt</p></body></html>"));
		// The click is queued with invokeLater so the test thread goes on to wait for the dialog
		// instead of waiting for the click to finish.
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(panel.popupMenu, "Html Source Editor")).doClick());
		waitFor(() -> findWindow(DlgHtmlEditor.class) != null);
		SwingUtilities.invokeAndWait(() -> {
			Window dlg = findWindow(DlgHtmlEditor.class);
			RSyntaxTextArea area = (RSyntaxTextArea) find(dlg, RSyntaxTextArea.class);
			assertTrue(area.getText().contains("alt"));
			area.setText("<html><body><p>neu</p></body></html>");
			((AbstractButton) find(dlg, "Ok")).doClick();
		});
		assertTrue(panel.getHtmlText(), panel.getHtmlText().contains("neu"));
	}

	@Test
	public void mainShowsTheEditorWindow() throws Exception {
		// main shows the window later on the event thread, so the test waits for it to appear.
		FrmHtmlEditor.main(new String[0]);
		waitFor(() -> findWindow(FrmHtmlEditor.class) != null);
		SwingUtilities.invokeAndWait(() -> {
			FrmHtmlEditor frm = (FrmHtmlEditor) findWindow(FrmHtmlEditor.class);
			assertEquals("Datei", frm.getJMenuBar().getMenu(0).getText());
			frm.dispose();
		});
	}

	/** A failed write returns false, so the caller keeps the unsaved text instead of dropping it. */
	@Test
	public void failedSaveReturnsFalse() throws Exception {
		// Every 50 ms on the event thread, any showing JDialog is disposed, so a message shown
		// during the save cannot keep invokeAndWait from returning.
		Timer closer = new Timer(50, e -> {
			Window dialog = findWindow(JDialog.class);
			if (dialog != null) {
				dialog.dispose();
			}
		});
		closer.start();
		// The current file is private, so it is set through reflection.
		Field file = HtmlEditorPanel.class.getDeclaredField("currentFile");
		file.setAccessible(true);
		boolean[] saved = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				// A path in a folder that does not exist makes the write fail.
				file.set(panel, new File("/nonexistent/notiz.html"));
			} catch (IllegalAccessException ex) {
				throw new IllegalStateException(ex);
			}
			panel.modified = true;
			saved[0] = panel.saveDocument(false);
			// Cleared again so the shared panel has no unsaved changes for later tests or
			// teardown.
			panel.modified = false;
		});
		closer.stop();
		assertFalse(saved[0]);
	}

	/** Beenden with unsaved changes asks first, and Abbrechen keeps the program running. */
	@Test
	public void exitWithUnsavedChangesAsksFirst() throws Exception {
		boolean[] asked = new boolean[1];
		Timer closer = new Timer(50, e -> {
			Window dialog = findWindow(JDialog.class);
			JOptionPane pane = dialog == null ? null : (JOptionPane) find(dialog, JOptionPane.class);
			if (pane != null) {
				asked[0] = true;
				// Setting the option pane's value to CANCEL_OPTION closes it as if Abbrechen were
				// chosen, and records that a question was asked.
				pane.setValue(JOptionPane.CANCEL_OPTION);
			}
		});
		closer.start();
		SwingUtilities.invokeAndWait(() -> {
			panel.modified = true;
			((JMenuItem) find(panel.getMenuBar(), "Beenden")).doClick();
			panel.modified = false;
		});
		closer.stop();
		assertTrue(asked[0]);
	}

	static Window findWindow(Class<?> type) {
		for (Window w : Window.getWindows()) {
			// Returns the first showing window of the type; Window.getWindows gives them in no
			// promised order.
			if (type.isInstance(w) && w.isShowing()) {
				return w;
			}
		}
		return null;
	}

	/** First component below c that is of the given class, or a button/menu item with the given text. */
	static Component find(Component c, Object what) {
		if (what instanceof Class ? ((Class<?>) what).isInstance(c)
				: c instanceof AbstractButton && what.equals(((AbstractButton) c).getText())) {
			return c;
		}
		// Menu items live in the JMenu's popup, so getMenuComponents is searched instead of the
		// JMenu's own children; the search is depth-first and the first match wins.
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children) {
			Component found = find(child, what);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times, 50 ms apart, about 5 seconds, then asserts the condition once
		// more.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
