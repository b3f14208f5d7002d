/*
 * Renders each tree node of the frame's goal table by the title of its goal, looked up through the
 * tree table model. A node without a goal falls back to the node object itself as the value.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.dbo.TargetTransferable;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows the title of the goal held by a tree node.
 */
class GoalTreeCellRenderer extends DefaultTreeCellRenderer {
    final TargetManagerFrame frame;

    GoalTreeCellRenderer( TargetManagerFrame frame ) {
        this.frame = frame;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        TargetTransferable goal = ((GoalTreeTableModel) frame.targetTable.getTreeTableModel()).getGoal(value);
        // Only the shown value is replaced; icons, selection and focus painting stay with
        // DefaultTreeCellRenderer.
        return super.getTreeCellRendererComponent(tree, goal == null ? value : goal.getTitle(), selected, expanded,
                                                  leaf, row, hasFocus);
    }
}
