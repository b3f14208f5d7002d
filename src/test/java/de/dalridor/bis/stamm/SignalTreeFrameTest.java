/*
 * Drives the signal tree frame through its data event handler: creates a top-level signal TR, a
 * child TR1 under the selected TR, renames TR1, deletes it, then tries to save a signal without a
 * number. The tree and the edit panel are reached by field name, and the select helper picks a
 * node by its text before each step that works on the selection.
 */
package de.dalridor.bis.stamm;

import static de.dalridor.bis.stamm.FrameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.ui.NavigableTree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

public class SignalTreeFrameTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	@Test
	public void savesChangesAndDeletesSignalsInTheTree() throws Exception {
		SignalTreeFrame frame = edt(SignalTreeFrame::new);
		NavigableTree tree = (NavigableTree) get(frame, "tree");
		Object form = get(frame, "editPanel");

		act(frame, "handleDataEvent", "new");
		fill(form, "numberField=TR", "nameField=Trend");
		act(frame, "handleDataEvent", "saveNew");
		// With no node selected, the new signal must be stored without a parent, SIGNAL_SIGNAL0
		// null.
		assertEquals(1, count("SIGNAL where SIGNAL_SIGNAL = 'TR' and SIGNAL_SIGNAL0 is null"));

		select(tree, "TR");
		// With TR selected, the next new signal must be stored with TR as its parent.
		act(frame, "handleDataEvent", "new");
		fill(form, "numberField=TR1", "nameField=Ausbruch");
		act(frame, "handleDataEvent", "saveNew");
		assertEquals(1, count("SIGNAL where SIGNAL_SIGNAL = 'TR1' and SIGNAL_SIGNAL0 = 'TR'"));

		select(tree, "TR1");
		act(frame, "handleDataEvent", "change");
		fill(form, "nameField=Ausbruch neu");
		act(frame, "handleDataEvent", "save");
		assertEquals(1, count("SIGNAL where SIGNAL_SIGNAL = 'TR1' and SIGNAL_BEZEICHNUNG = 'Ausbruch neu'"));

		// TR1 is still selected from the change, so delete removes it.
		act(frame, "handleDataEvent", "delete");
		assertEquals(0, count("SIGNAL where SIGNAL_SIGNAL = 'TR1'"));

		// dialogs grows with each message the driver sees; the rejected save must add at least
		// one.
		int shown = dialogs.size();
		act(frame, "handleDataEvent", "new");
		fill(form, "numberField=", "nameField=ohne Kürzel");
		act(frame, "handleDataEvent", "saveNew");
		// The test expects TR to be the only row left: the signal without a number must not have
		// been stored.
		assertEquals(1, count("SIGNAL"));
		assertTrue(dialogs.size() > shown);
	}

	/**
	 * Walks every node depth first on the event thread and selects each one whose trimmed text
	 * equals signal, expanding its parent first so the node can be shown. If several match, the
	 * last one visited stays selected; if none match, the selection is left as it was.
	 */
	private static void select(NavigableTree tree, String signal) throws Exception {
		edt(() -> {
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			for (java.util.Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
				if (node.toString().trim().equals(signal)) {
					TreePath path = new TreePath(node.getPath());
					tree.expandPath(path.getParentPath());
					tree.setSelectionPath(path);
				}
			}
			return null;
		});
	}
}
