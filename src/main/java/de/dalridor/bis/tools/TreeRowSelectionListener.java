/*
 * When the lead selection of a TargetManagerFrame's tree table moves to a node, stores that node's
 * TargetTransferable as the frame's current target and switches the frame to editing.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.dbo.TargetTransferable;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;

class TreeRowSelectionListener implements TreeSelectionListener {
    final TargetManagerFrame frame;

    TreeRowSelectionListener( TargetManagerFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void valueChanged(TreeSelectionEvent event) {
        TreePath path = event.getNewLeadSelectionPath();
        int row = this.frame.targetTable.getRowForPath( path );
        // A cleared selection gives a null path, which fails instanceof, so the current target
        // stays as it was.
        if ( path instanceof TreePath ) {
            DefaultMutableTreeTableNode node = ( DefaultMutableTreeTableNode )path.getLastPathComponent();
            // Set before setEditing(true) runs; a node whose user object is not a
            // TargetTransferable throws ClassCastException.
            this.frame.currentTarget = ( TargetTransferable )node.getUserObject();
            this.frame.setEditing( true );
        }
    }
}
