/*
 * Tests the goal manager's tree table: goals added, renamed, moved under another goal by the
 * transfer handler and deleted, plus narrower checks on the model's insert event, on selection
 * after a change and on showing completed goals. The path and select helpers read and set the tree
 * by visible row on the event thread, so each row number is only valid until the tree changes.
 */
package de.dalridor.bis.tools;

import static de.dalridor.bis.tools.ToolsDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.bis.dbo.TargetTransferable;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

import org.junit.BeforeClass;
import org.junit.Test;

/** The goal tree: add (shown at once), change with dates, move under another goal, delete. */
public class GoalsTest {

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	/**
	 * Returns the tree path shown at the given visible row; rows shift when nodes are added,
	 * removed or expanded, so it is read right before use.
	 */
	private static TreePath path(TargetManagerFrame f, int row) throws Exception {
		return edt(() -> f.targetTable.getPathForRow(row));
	}

	private static void select(TargetManagerFrame f, int row) throws Exception {
		edt(() -> {
			f.targetTable.getTreeSelectionModel().setSelectionPath(f.targetTable.getPathForRow(row));
			return null;
		});
	}

	/**
	 * Selects row 0 and fills only the name; goalLifecycle expects the goal to be stored at the
	 * top level with start and deadline dates set by the frame, checked through ZIELE_GESTARTET
	 * and ZIELE_TERMIN not null.
	 */
	private static void addGoal(TargetManagerFrame f, String title) throws Exception {
		select(f, 0);
		act(f, "handleCommand", "new");
		fill(f, "targetNameField=" + title);
		act(f, "handleCommand", "saveNew");
	}

	@Test
	public void goalLifecycle() throws Exception {
		// Goal 900 exists before the frame loads; it is the one row expected in ZIELE at the end.
		exec("insert into ZIELE (ZIELE_KEY_ZIELE, ZIELE_UEBERSCHRIFT) values (900, 'Ziel 0')");
		TargetManagerFrame f = edt(TargetManagerFrame::new);
		int rows = f.targetTable.getRowCount();
		addGoal(f, "Ziel A");
		addGoal(f, "Ziel B");
		assertEquals(2, count("ZIELE where ZIELE_KEY_ZIELE0 is null and ZIELE_KEY_ZIELE <> 900 and ZIELE_GESTARTET is not null and ZIELE_TERMIN is not null"));
		// Both goals must show at once, two more visible rows without reloading the frame.
		assertEquals(rows + 2, (int) edt(() -> f.targetTable.getRowCount()));

		// The test expects new top-level goals to appear after the existing rows in insert order:
		// rows is Ziel A, rows + 1 is Ziel B.
		select(f, rows + 1);
		act(f, "handleCommand", "change");
		fill(f, "targetNameField=Ziel B2");
		act(f, "handleCommand", "save");
		assertEquals(1, count("ZIELE where ZIELE_UEBERSCHRIFT = 'Ziel B2'"));

		GoalTransferHandler mover = new GoalTransferHandler(f);
		// Both paths are read before the move, since the move changes B's row.
		TreePath b = path(f, rows + 1), a = path(f, rows);
		// moveGoal(b, a) must make A the parent of B2; the check compares A's key with B2's
		// ZIELE_KEY_ZIELE0 in the database.
		assertTrue(edt(() -> mover.moveGoal(b, a)));
		assertEquals(dbValue("select ZIELE_KEY_ZIELE from ZIELE where ZIELE_UEBERSCHRIFT = 'Ziel A'"),
				dbValue("select ZIELE_KEY_ZIELE0 from ZIELE where ZIELE_UEBERSCHRIFT = 'Ziel B2'"));

		// Deleting A must also remove B2 beneath it, leaving only goal 900 in ZIELE and the table
		// back at its starting row count.
		select(f, rows);
		act(f, "handleCommand", "delete");
		assertEquals(1, count("ZIELE"));
		assertEquals(rows, (int) edt(() -> f.targetTable.getRowCount()));
	}

	@Test
	public void addedGoalIsAnnouncedToTheTree() {
		// Works on the model alone, without a frame or database: addChild must fire exactly one
		// insert event.
		DefaultMutableTreeTableNode root = new DefaultMutableTreeTableNode(new TargetTransferable());
		GoalTreeTableModel model = new GoalTreeTableModel(root);
		// A one-element array lets the anonymous listener count into it.
		int[] inserted = new int[1];
		model.addTreeModelListener(new TreeModelListener() {
			public void treeNodesInserted(TreeModelEvent e) {
				inserted[0]++;
			}

			public void treeNodesChanged(TreeModelEvent e) {
			}

			public void treeNodesRemoved(TreeModelEvent e) {
			}

			public void treeStructureChanged(TreeModelEvent e) {
			}
		});
		model.addChild(root, new DefaultMutableTreeTableNode(new TargetTransferable()));
		assertEquals(1, inserted[0]);
	}

	@Test
	public void changedGoalStaysSelected() throws Exception {
		exec("insert into ZIELE (ZIELE_KEY_ZIELE, ZIELE_UEBERSCHRIFT) values (901, 'Ziel 1')");
		TargetManagerFrame f = edt(TargetManagerFrame::new);
		select(f, 1);
		TreePath p = path(f, 1);
		edt(() -> {
			// Reports the selected goal's value as changed, with the frame's currentTarget as new
			// value; the selection path must be the same afterwards.
			f.targetTable.getTreeTableModel().valueForPathChanged(p, f.currentTarget);
			return null;
		});
		assertEquals(p, edt(() -> f.targetTable.getTreeSelectionModel().getSelectionPath()));
		// Removes the seeded goal again so other tests counting ZIELE, such as the final count of
		// 1 in goalLifecycle, are not affected.
		exec("delete from ZIELE where ZIELE_KEY_ZIELE = 901");
	}

	@Test
	public void completedGoalsShownOnDemand() throws Exception {
		// ZIELE_ABGEHAKT = 1 marks the goal done, so it stays hidden until the check box is
		// ticked, when exactly one more row must appear.
		exec("insert into ZIELE (ZIELE_KEY_ZIELE, ZIELE_UEBERSCHRIFT, ZIELE_ABGEHAKT) values (902, 'erledigt', 1)");
		TargetManagerFrame f = edt(TargetManagerFrame::new);
		int rows = f.targetTable.getRowCount();
		fill(f, "showCompletedCheckBox=1");
		assertEquals(rows + 1, (int) edt(() -> f.targetTable.getRowCount()));
		exec("delete from ZIELE where ZIELE_KEY_ZIELE = 902");
	}
}
