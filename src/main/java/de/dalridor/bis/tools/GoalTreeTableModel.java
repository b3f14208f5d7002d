/*
 * Loads goals through ZieleQuery and arranges them as a tree under a root node titled Meine Ziele,
 * for a four-column read-only tree table. loadTree fills the goals list, calls addGoalNode for
 * each top-level goal, which attaches children recursively by matching numbers, and returns a new
 * model around that root. getValueAt and getColumnName map columns 0 to 3 to title, remark, label
 * and start time.
 */
package de.dalridor.bis.tools;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import de.dalridor.bis.dbo.TargetTransferable;
import de.dalridor.bis.query.ZieleQuery;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;
import org.jdesktop.swingx.treetable.MutableTreeTableNode;
import org.jdesktop.swingx.treetable.TreeTableNode;

/**
 * Manages the TABLE model for hierarchical Ziele.
 *
 * @see ZieleQuery
 * @see DefaultTreeTableModel
 */

public class GoalTreeTableModel extends DefaultTreeTableModel {

	/**
	 * Root built by the last loadTree call; the model that loadTree returns is a separate instance
	 * built on it.
	 */
	private DefaultMutableTreeTableNode	root;
	private ZieleQuery          goalLoader;
	/**
	 * Flat list from the last query; addGoalNode scans it, so loadTree must fill it first.
	 */
	private ArrayList                           goals = null;

	/**
	 * Creates an empty model.
	 */ 
	public GoalTreeTableModel() {
	}

    public GoalTreeTableModel(final TreeTableNode ttn) {
        super(ttn);
    }

	/**
	 * Loads the goals from the database and builds a new tree model.
	 */ 
	public GoalTreeTableModel loadTree() {
		// get the zieles from database
		goalLoader = new ZieleQuery();
		// Resources are closed right after reading, so the tree is built from the in-memory list
		// alone.
		goalLoader.executeQuery();
		goals = goalLoader.readZiele();
		goalLoader.closeResources();

		// build tree table model
		TargetTransferable rootGoal = new TargetTransferable();
		rootGoal.setTitle("Meine Ziele");
		root = new DefaultMutableTreeTableNode(rootGoal);
		for (Iterator it = goals.iterator(); it.hasNext();) {
			TargetTransferable goal = (TargetTransferable)it.next();
			// A row number of 0 marks a top-level goal, which is attached directly to the root.
			if(goal.getRowNo() == 0)
				addGoalNode(root, goal);
		}

        // Returns a new model around root instead of updating this one, so callers must install
        // the returned model.
        return new GoalTreeTableModel(root);
	}

	public GoalTreeTableModel loadTree(int maxAbgehakt) {
		// get the zieles from database
		goalLoader = new ZieleQuery();
            		// Same as loadTree(), except that maxAbgehakt is passed to the query before it
            		// runs.
            		goalLoader.setMaxAbgehakt(maxAbgehakt);
            		goalLoader.executeQuery();
            		goals = goalLoader.readZiele();
            		goalLoader.closeResources();
		
            		// build tree table model
            		TargetTransferable rootGoal = new TargetTransferable();
            		rootGoal.setTitle("Meine Ziele");
            		root = new DefaultMutableTreeTableNode(rootGoal);
            		for (Iterator it = goals.iterator(); it.hasNext();) {
				TargetTransferable goal = (TargetTransferable)it.next();
				if(goal.getRowNo() == 0)
					addGoalNode(root, goal);
			}

            		return new GoalTreeTableModel(root);
	}

	// loads one node
	public void addGoalNode(DefaultMutableTreeTableNode node, TargetTransferable goal) {
		// Each call scans the whole list for children, so building costs list size times node
		// count. A goal whose row number equals this goal's unit number is nested under it: for a
		// goal with unit number 12, every goal with row number 12 becomes its child.
		DefaultMutableTreeTableNode nd = new DefaultMutableTreeTableNode(goal);
		node.add(nd);
		for(Iterator it = goals.iterator(); it.hasNext();) {
			TargetTransferable child = (TargetTransferable)it.next();
			if(child.getRowNo() != 0 && child.getRowNo() == goal.getUnitNo())
				addGoalNode(nd, child);
		}
	}

	public void addChild(Object parent, Object child) {
		if(parent instanceof DefaultMutableTreeTableNode) {
			DefaultMutableTreeTableNode p = (DefaultMutableTreeTableNode) parent;
			DefaultMutableTreeTableNode childNode;
			if(child instanceof DefaultMutableTreeTableNode) {
				childNode = (DefaultMutableTreeTableNode) child;
				// Appends at the end of the parent's children through insertNodeInto, which
				// notifies the model's listeners; a parent or child that is not a tree-table node
				// is ignored.
				insertNodeInto(childNode, p, p.getChildCount());
				int index = p.getIndex((TreeNode)child);
				int[] childIndices = new int[1];
				childIndices[0] = index;				
			} 
		}
	}

	public void removeChild(Object parent, Object child) {
		// Does nothing unless both arguments are tree-table nodes; removal goes through
		// removeNodeFromParent so listeners are notified.
		if ( parent instanceof DefaultMutableTreeTableNode  && child instanceof DefaultMutableTreeTableNode) {
	        	DefaultMutableTreeTableNode p = (DefaultMutableTreeTableNode) parent;
			int index = p.getIndex((TreeTableNode)child);
			removeNodeFromParent((MutableTreeTableNode) child);
			int[] childIndices = new int[1];
			childIndices[0] = index;
			Object[] children = new Object[1];
			children[0] = child;
		}
	}

	public Object getValueAt(Object node, int column) {
        // "n/a" is returned for non-node arguments, nodes whose user object is not a goal, and any
        // column outside 0 to 3.
        Object value = "n/a";
        if (node instanceof DefaultMutableTreeTableNode) {
			DefaultMutableTreeTableNode n = (DefaultMutableTreeTableNode) node;
			if(n.getUserObject() instanceof TargetTransferable) {
				TargetTransferable g = (TargetTransferable)n.getUserObject();
				switch (column) {
					case 0:
						value = g.getTitle();
						break;
					case 1:
						value = g.getRemark();
						break;
					case 2:
						value = g.getLabel();
						break;
					case 3:
						value = g.getStartTime();
						break;
				}
			}
        }
		return value;
	}	

	/**
	 * Returns the goal the node holds, or null when the argument is not a tree-table node or holds
	 * something else.
	 */
	public TargetTransferable getGoal(Object node) {
        TargetTransferable goal = null;
        if (node instanceof DefaultMutableTreeTableNode) {
			DefaultMutableTreeTableNode n = (DefaultMutableTreeTableNode) node;
			if(n.getUserObject() instanceof TargetTransferable) {
				goal = (TargetTransferable)n.getUserObject();
			}
        }
		return goal;
	}	

	// sets column headers
	public String getColumnName(int column) { 
        // Column numbers outside 0 to 3 get an empty header.
        String name = "";
		switch (column) {
			case 0:
				name = "Ziele";
				break;
			case 1:
				name = "Kategorie";
				break;
			case 2:
				name = "Status";
				break;
			case 3:
				name = "Termin";
				break;
		}
		return name;
	}
    
	/**
	 * Every cell is read-only, whatever the node or column.
	 */
	public boolean isCellEditable(Object node, int column) { 
        return false; 
	}
    
	public int getColumnCount() { 
        return 4; 
	}
}
