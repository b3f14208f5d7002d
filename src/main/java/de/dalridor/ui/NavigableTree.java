/*
 * A JTree with step-wise navigation that treats row 0 as the root row, plus helpers that return
 * the selected or parent node's text in single quotes, or the literal "null".
 */
package de.dalridor.ui;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class NavigableTree extends JTree {

    public NavigableTree() {
        super();
    }

	public NavigableTree(DefaultMutableTreeNode root) {
		super(root);
	}

	public NavigableTree(DefaultTreeModel m) {
		super(m);
	}

	/**
     * selectPrevious
     */
    public void selectPrevious() {
        // Row 0 is never reached this way. For example, lead 2 selects row 1, while lead 1 or no
        // selection (-1) changes nothing.
        int lead = this.getLeadSelectionRow();
        if ((lead - 1) > 0) // row zero is root row => exclude !
            this.setSelectionRow(lead - 1);
    }

    /**
     * selectNext
     */
    public void selectNext() {
        // With no selection the lead is -1, so this selects row 0, the root.
        int ub  = this.getRowCount();
        int lead = this.getLeadSelectionRow();
        if ((lead + 1) < ub)
            this.setSelectionRow(lead + 1);
    }


    /**
     * selectFirst
     */
    public void selectFirst() {
        // With two or more rows, row 1 is selected; with exactly one row, the root is selected;
        // with none, nothing changes.
        if (this.getRowCount() > 1)
        	this.setSelectionRow(1); // first row below the root
        if (this.getRowCount() == 1) // only the root row
        	this.selectRoot();
    }

    /**
     * selectLast
     */
    public void selectLast() {
        int row = this.getRowCount();
        if (row > 0)
            this.setSelectionRow(row - 1);
    }

    /**
     * actual string of the selected path.
     * This means the actual selected tree node
     *
     * @return String
     */
    public String getSelectedName() {
        // Returns the trimmed node text in quotes, for example 'Node', or "null" when the root or
        // nothing is selected.
        String name = null;
        if (this.getLeadSelectionRow() > 0) {
            name = "'" + this.getSelectionPath().getLastPathComponent().toString().trim() + "'";
        } else
        	name = "null";
        return name;
    }

    /**
     * actual string of the selected path's parent.
     *
     * @return String
     */
    public String getParentName() {
        // Also returns "null" when the parent is the root row, because its row is 0.
        String name = "null";
        boolean rootSelected = false;
        if (this.getLeadSelectionRow() > 0) {
            TreePath parent = this.getSelectionPath().getParentPath();
            rootSelected = (this.getRowForPath(parent) > 0) ? false : true;
            if (!rootSelected) {
                name = "'" + this.getSelectionPath().getParentPath().getLastPathComponent().toString().trim() + "'";
            }
        } else
        	name = "null";
        return name;
    }

    /**
     * Same as getSelectedName, except that the last path component must also be a TreeNode,
     * otherwise "null" is returned.
     */
    public String getSelectedNodeName() {
        String name = null;
        boolean rootSelected = false;
        rootSelected = (this.getLeadSelectionRow() > 0) ? false : true;
        if (!rootSelected &&
            (this.getSelectionPath().getLastPathComponent() instanceof TreeNode)) {
            name = "'" + this.getSelectionPath().getLastPathComponent().toString().trim() + "'";
        } else
        	name = "null";
        return name;
    }

    public void selectRoot() {
        setSelectionRow(0);
    }

}
