/*
 * Internal frame that shows signals as a tree and edits the selected one. Each loaded row holds
 * the signal in element 0, its description in element 1 and its parent signal in element 2; rows
 * with no parent hang under a fixed root node and addTreeNode attaches children recursively.
 * Selecting a node fills SignalInputPanel from the matching row, and navigation-bar actions go
 * through handleDataEvent to the inherited bindTree. findColumn sends every insert, update and
 * delete to one procedure, with the action coded in the first parameter, and setColumnVisible
 * inserts new nodes and reloads the signal rows.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.query.SignalQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.NavigableTree;
import de.dalridor.ui.RecordNavigationPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Verwaltung der Signale
 */
public class SignalTreeFrame extends EditableInternalFrame
implements PropertyChangeListener
{
	private static final long serialVersionUID = 7388853378815021488L;
	/**
	 * Loads the signal rows; reloaded by setColumnVisible after each save so lookups see current
	 * data.
	 */
	private SignalQuery dataAccess;
	private DefaultMutableTreeNode rootNode;
	/**
	 * signals is the loaded row list; currentSignal is only a loop variable shared by the
	 * constructor and setEditing.
	 */
	private Vector signals, currentSignal;
	/**
	 * Command object for the save procedure, passed to bindTree and reused by findColumn.
	 */
	private SqlCommand query = new SqlCommand();
	private DefaultTreeModel treeModel;
	private JScrollPane treeScroll;
	private NavigableTree tree;
	private RecordNavigationPanel navigationBar;
	private SignalInputPanel editPanel;

	/** Creates new form SignalTreeFrame */
	public SignalTreeFrame()
	{
		dataAccess = new SignalQuery();
		dataAccess.loadResults();
		signals = dataAccess.getRows();
		// A signal is top-level when its parent element is null; only those are attached here, and
		// their descendants follow through addTreeNode.
		rootNode = new DefaultMutableTreeNode("Signale");
		// build hierarchical tree: root nodes must have no parent
		for (Enumeration e = signals.elements(); e.hasMoreElements();)
		{
			currentSignal = (Vector)e.nextElement();
			if (currentSignal.elementAt(2) == null)
			{
				addTreeNode(rootNode, currentSignal.elementAt(0));
			}
		}

		// The model is built before buildLayout, which creates the tree from it.
		treeModel = new DefaultTreeModel(rootNode);
		buildLayout();
		registerListeners();
		navigationBar.setTreeModel(tree);
		// Runs after the selection listener is registered, so the first node's data is loaded into
		// editPanel.
		tree.selectFirst();
	}


	// adds a node for the given signal and, recursively, all signals whose parent it is
	public void addTreeNode(DefaultMutableTreeNode parent, Object child)
	{
		// Nodes hold only the signal's text, which setEditing later matches against the rows.
		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child.toString());
		parent.add(childNode);
		for (Enumeration e = signals.elements(); e.hasMoreElements();)
		{
			Vector source = (Vector)e.nextElement();
			// Scans all signals on each level and matches children by equals against the parent's
			// element 0, so the parent element must have the same type and value; a signal whose
			// parent matches no signal never appears in the tree.
			if ((source.elementAt(2) != null) && (source.elementAt(2).equals(child)))
			{
				addTreeNode(childNode, source.elementAt(0));
			}
		}
	}

	private void buildLayout()
	{
		treeScroll = new JScrollPane();
		tree = new NavigableTree(treeModel);
		// Only one node can be selected, which getLabel and setColumnVisible rely on when reading
		// the selected node.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		navigationBar = new RecordNavigationPanel();
		editPanel = new SignalInputPanel();
		// build frame
		treeScroll.setPreferredSize(new Dimension(180, 363));
		// Tree selections reach onTreeSelection through SignalTreeSelectionListener.
		tree.addTreeSelectionListener(new SignalTreeSelectionListener(this));
		treeScroll.setViewportView(tree);
		getContentPane().add(treeScroll, BorderLayout.WEST);
		// build navigation bar
		navigationBar.setPrintVisible(false);
		navigationBar.setSearchVisible(false);
		navigationBar.setMinimumSize(new Dimension(100, 50));
		navigationBar.setPreferredSize(new Dimension(100, 50));
		// Navigation-bar actions are routed to handleDataEvent.
		navigationBar.addPropertyChangeListener(new SignalPropertyListener(this));
		getContentPane().add(navigationBar, BorderLayout.SOUTH);
		// edit panel
		getContentPane().add(editPanel, BorderLayout.CENTER);
		pack();
	}

	void registerListeners()
	{
		// This frame is registered as state listener of editPanel.
		editPanel.addStateListener(this);
	}

	void handleDataEvent(PropertyChangeEvent evt)
	{
		// The action key is the event's new value as text; it must not be null.
		String key = evt.getNewValue().toString();
		if (key.equals("dataClose"))
		{ // close frame
			// The key is still handed to bindTree after closing, like every other key.
			closeFrame();
		}
		// handle data events
		bindTree(this, navigationBar, key, tree, query, treeModel);
	}

	void onTreeSelection(TreeSelectionEvent e)
	{
		// Loads the newly selected signal into the form before the navigation buttons are updated.
		setEditing(true);
		navigationBar.updateButtonStates();
	}

	@Override
	public void setEditing(boolean isEditing)
	{
		// Entries stay null if no signal matches the selection, such as when the root node is
		// selected, or when nothing is selected; editPanel then receives nulls.
		String[] dataArray = new String[2];
		String selection = "";
		if (isEditing)
		{
			if (tree.getSelectionPath() != null)
			{
				selection = tree.getSelectionPath().getLastPathComponent().toString().trim();
				for (Enumeration e = signals.elements(); e.hasMoreElements();)
				{
					currentSignal = (Vector)e.nextElement();
					// Compares trimmed texts; when several signals share the same text, the last
					// one in signals wins.
					if ((currentSignal.elementAt(0).toString().trim().compareTo(selection)) == 0)
					{
						dataArray[0] = currentSignal.elementAt(0).toString().trim();
						dataArray[1] = currentSignal.elementAt(1).toString().trim();
					}
				}
			}

		} else
		{
			// Clearing sets the signal to a single space and the description to an empty string.
			dataArray[0] = " ";
			dataArray[1] = "";
		}

		editPanel.setValues(dataArray);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// restoreTree runs only when hasChanges() is false.
		if (!hasChanges()) restoreTree(true, navigationBar, tree) ;
	}


	// speichert, aendert oder loescht ein Signal ueber die Prozedur SAVESIGNALE
	@Override
	public int findColumn(String key)
	{
		// All three actions use the same procedure; getLabel puts 1, 0 or -1 in front of the
		// parameters to tell them apart.
		query.setProcedureName("SAVESIGNALE");
		query.setParameterList(getLabel(key));
		query.buildSql("SP");
		return query.queryKey();
	}


	@Override
	public void setMessage(String str)
	{
		// Messages from the navigation bar are handed to editPanel unchanged.
		editPanel.handleKey(str);
	}
	
	
	@Override
	public void setEditable2(boolean value) 
	{
		// Switches whether the fields of editPanel accept input.
		editPanel.setFieldsEditable(value);
	}


	// baut die Parameterliste fuer die Prozedur: Aktionskennung, Signal, Parent-key, Beschreibung
	@Override
	public String getLabel(String key)
	{
		String identifier = "";
		String parentID = "";  // Parent-key der zu ändernden oder geänderten Rows
		// A new signal becomes a child of the selected node, so its name is the parent key; save
		// and delete use the parent of the selected node.
		if (key.equalsIgnoreCase("saveNew"))
		{
			identifier = "1, ";
			parentID = tree.getSelectedNodeName();
		} else if (key.equalsIgnoreCase("save"))
		{
			identifier = "0,";
			parentID = tree.getParentName();
		} else if (key.equalsIgnoreCase("delete"))
		{
			identifier = "-1,";
			parentID = tree.getParentName();
		}
		// Signal "B" with description "Ton" created under parent P builds 1, 'B',P,'Ton'; the
		// parent key is inserted as returned, and single quotes in both texts are doubled.
		return identifier+"'"+editPanel.getValues()[0].trim().replace("'", "''")+"',"+parentID+",'"
			+editPanel.getValues()[1].trim().replace("'", "''")+"'";
	}


	@Override
	public void setColumnVisible(boolean isNew, int item)
	{
		DefaultMutableTreeNode currentNode;
		if (isNew)
		{ // insert new node
			// The new node gets the trimmed signal text from editPanel, the same text setEditing
			// matches.
			currentNode = new DefaultMutableTreeNode(editPanel.getValues()[0].trim());
			DefaultMutableTreeNode parentNode =
				(DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
			// Needs a selected node to serve as parent; the new node is appended after its
			// existing children and then scrolled into view.
			treeModel.insertNodeInto(currentNode, parentNode, parentNode.getChildCount());
			TreeNode[] treePath = treeModel.getPathToRoot(currentNode);
			TreePath path = new TreePath(treePath);
			tree.scrollPathToVisible(path);
		}
		//  Requery all Signale.
		dataAccess.loadResults();
		// Runs for new and changed signals alike, so setEditing and addTreeNode see what the
		// procedure stored.
		signals = dataAccess.getRows();
	}

	void fillRowValues(Vector row, boolean isNew, int item)
	{
	}


}
