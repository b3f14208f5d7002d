/*
 * Handles moving goals inside the frame's tree table by drag and drop, as a move only.
 * createTransferable records the selected path in draggedPath and exports the goal's title as a
 * string. importData turns the drop row into a tree path and passes both paths to moveGoal.
 * moveGoal changes the goal's row number, calls the frame's findColumn("save") and only then moves
 * the node in the model. draggedPath is shared by drag start, canImport and drop, and exportDone
 * clears it.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.dbo.TargetTransferable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

/**
 * Moves a goal under another one by drag and drop and stores the new parent with ZIELE_U.
 */
class GoalTransferHandler extends TransferHandler {
    final TargetManagerFrame frame;
    /**
     * Path of the node being dragged. It is set when a drag starts and is null otherwise, so
     * canImport refuses drops that did not start here.
     */
    private TreePath draggedPath;

    GoalTransferHandler( TargetManagerFrame frame ) {
        this.frame = frame;
    }

    @Override
    public int getSourceActions(JComponent c) {
        return MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        draggedPath = frame.targetTable.getTreeSelectionModel().getSelectionPath();
        if (draggedPath == null) return null;
        final TargetTransferable goal = model().getGoal(draggedPath.getLastPathComponent());
        // A node without a goal, or whose unit number is zero or negative, starts no drag, so such
        // rows can't be moved.
        if (goal == null || goal.getUnitNo() <= 0) return null;
        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.stringFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.stringFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return goal.getTitle();
            }
        };
    }

    @Override
    public boolean canImport(TransferSupport support) {
        // Accepts only real drops, not paste, and only while a drag started by createTransferable
        // is pending.
        return support.isDrop() && draggedPath != null && support.isDataFlavorSupported(DataFlavor.stringFlavor);
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) return false;
        TreePath targetPath = frame.targetTable.getPathForRow(((JTable.DropLocation) support.getDropLocation()).getRow());
        return targetPath != null && moveGoal(draggedPath, targetPath);
    }

    /**
     * Re-parents the goal of movedPath under the goal of targetPath, saved through the frame.
     */
    boolean moveGoal(TreePath movedPath, TreePath targetPath) {
        // Refuses a drop onto the goal itself or onto one of its descendants, which would create a
        // cycle. It also refuses a drop onto the current parent, where nothing would change.
        if (movedPath.isDescendant(targetPath) || movedPath.getParentPath().equals(targetPath)) return false;
        DefaultMutableTreeTableNode node = (DefaultMutableTreeTableNode) movedPath.getLastPathComponent();
        DefaultMutableTreeTableNode parent = (DefaultMutableTreeTableNode) targetPath.getLastPathComponent();
        // selecting the goal loads it into the form, so the save writes its own values
        frame.targetTable.getTreeSelectionModel().setSelectionPath(movedPath);
        TargetTransferable goal = model().getGoal(node);
        int oldParent = goal.getRowNo();
        // The goal's row number becomes the target's unit number, clamped at 0. Example: a drop on
        // a goal with unit number 7 sets 7, and a target with -1 gives 0.
        goal.setRowNo(Math.max(model().getGoal(parent).getUnitNo(), 0));
        // If findColumn("save") returns zero or less, the row number is put back to the old parent
        // and the tree stays as it was.
        if (frame.findColumn("save") <= 0) {
            goal.setRowNo(oldParent);
            return false;
        }
        // The node moves in the model only after a successful save, as the new parent's last
        // child.
        model().removeNodeFromParent(node);
        model().insertNodeInto(node, parent, parent.getChildCount());
        TreePath newPath = targetPath.pathByAddingChild(node);
        frame.targetTable.expandPath(targetPath);
        frame.targetTable.getTreeSelectionModel().setSelectionPath(newPath);
        return true;
    }

    private GoalTreeTableModel model() {
        return (GoalTreeTableModel) frame.targetTable.getTreeTableModel();
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        // Ending the drag clears the path, so canImport refuses drops until a new drag starts.
        draggedPath = null;
    }
}
