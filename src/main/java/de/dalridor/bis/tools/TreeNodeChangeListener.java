/*
 * Keeps a TargetManagerFrame's tree table selection on edited nodes: when nodes change, the
 * changed node is selected, and insertions, removals and structure changes select nothing.
 */
package de.dalridor.bis.tools;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

class TreeNodeChangeListener implements TreeModelListener {
    final TargetManagerFrame frame;

    TreeNodeChangeListener( TargetManagerFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void treeNodesChanged(TreeModelEvent event) {
        TreePath path = event.getTreePath();
        Object[] children = event.getChildren();
        // With no children listed, the event's path itself is selected; otherwise only the first
        // changed child is selected, even when several changed.
        this.frame.targetTable.getTreeSelectionModel().setSelectionPath( children == null ? path : path.pathByAddingChild( children[0] ) );
    }

    @Override
    public void treeNodesInserted(TreeModelEvent event) {
        int ignored = 0;
    }

    @Override
    public void treeNodesRemoved(TreeModelEvent event) {
        int ignored = 0;
    }

    @Override
    public void treeStructureChanged(TreeModelEvent event) {
    }
}
