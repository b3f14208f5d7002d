/*
 * Base panel that turns record-navigation actions into state changes on a table, tree or form
 * view, and keeps its editing and modified flags in step with the navigation panel. Each bind
 * method compares the action string, ignoring case, against new, change, save, saveNew, cancel and
 * delete, and drives the given panel through its hook methods. Most of those hooks are empty here
 * or return fixed values, so the work done comes from whatever object is passed in. Save, saveNew
 * and delete take a positive findColumn result as success; any other result makes them beep and
 * show an error text from the SqlCommand. The apply methods set modified and then pass the same
 * state to the matching restore method, so after them both flags hold the same value.
 */
package de.dalridor.ui;

import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

import de.dalridor.bis.query.SqlCommand;

public class EditPanel extends JPanel implements DataEntryHandler 
{

  //~ Instance fields ==========================================================

  public boolean   editing = false;
  /**
   * Set only by applySelection and applyTree, then passed on to the navigation panel as its
   * new-record state and returned by isModified.
   */
  public boolean   modified = false;
  /**
   * Only read by isLocked and written by setLocked; no other method here looks at it.
   */
  private boolean locked=false;

  //~ Constructors =============================================================

  /**
   * Creates new form JPanel
   */
  public EditPanel() 
  {
  	initLayout();
  }

  //~ Methods ==================================================================

  private void initLayout()
  {
  	javax.swing.GroupLayout layout;
  	
    layout =
      new javax.swing.GroupLayout(this);
	
		this.setLayout(layout);
		
		// The single gap in each direction gives the empty panel a preferred size of 400 by 300
		// that can grow up to Short.MAX_VALUE.
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				      .addGap(0, 400, Short.MAX_VALUE));
		
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				      .addGap(0, 300, Short.MAX_VALUE));
  		
  }

	/* (non-Javadoc)
	 * @see de.dalridor.ui.DataEntryHandler#getLabel(java.lang.String)
	 */
	public String getLabel(String action)
	{
		// Returns an empty label for any action, including null.
		return "";
	}
	
	
	
  public void setMessage(String string)
  {
  }

  /**
   * Table counterpart of restoreTree: while editing, the row table is disabled so the selection
   * cannot move during an edit. For example, newState true disables the table and false enables it
   * again.
   */
  public void restoreSelection(
    boolean newState,
    final RecordNavigationPanel panel,
    final AutoSizeTable rowView) 
  {
    editing = newState;
    panel.setEditing(editing);
    rowView.setEnabled(!editing);
  }

  public void restoreForm(
    boolean newState,
    final RecordNavigationPanel panel) 
  {
    editing = newState;
    panel.setEditing(editing);
  }
  
  public void applyState(    
    boolean newState,
    final RecordActionPanel panel)
  {
    editing = newState;
    panel.setEditing(editing);
  }
  
  /**
   * Marks the record as new or not on the navigation panel, then reuses restoreSelection with the
   * same state, so modified and editing both end up equal to newState.
   */
  public void applySelection(        
    boolean newState,
    final RecordNavigationPanel panel,
    final AutoSizeTable rowView) 
  {
    modified = newState;
    panel.setNewRecord( modified);
    restoreSelection(modified, panel, rowView);
  }

  public void applyTree(        
          boolean newState,
          final RecordNavigationPanel panel,
          final NavigableTree tree) 
  {
    modified = newState;
    panel.setNewRecord( modified);
    restoreTree(modified, panel, tree);
  }
  
    /**
     * Returns 0 in this class, and 0 leads to the error branches of save, saveNew and delete in
     * the bind methods; only a positive result selects their success branches.
     */
    public int findColumn(String string) 
    {
       return 0;
    }

    
    public void setEditing(boolean newState)
    {
    }
    
    
    public boolean isModified()
    {    
      return modified;
    }

    /**
     * Reports the editing flag, not the modified flag.
     */
    public boolean hasChanges() {
      return editing;
    }

      public void setColumnVisible(boolean b, int idx)
      {
      }

      public void setEditable2(boolean b)
      {
      }


  /**
   * Runs one table action on the given panel. Any action that matches none of the branches does
   * nothing. errorRow is read only for its size: it decides the editing state after cancel and
   * after a delete.
   */
  public void bindDetailTable(
    EditPanel panel, 
    final RecordNavigationPanel recordNavigationPanel,
    String action,
    final SortableTableModel model,
    final AutoSizeTable rowView,
    final SqlCommand sqlCommand, 
    final Vector errorRow)
  {   
    int idx = 0; 
    // New record: the panel first refreshes, then is marked new and put into editing with the
    // table disabled, made editable, shown the action message and reset.
    if (action.equalsIgnoreCase("new")) {
      panel.refresh();
      panel.applySelection(true, recordNavigationPanel, rowView);
      panel.setEditing(false);
      panel.setEditable2(true);
      panel.setMessage(action);
      panel.reset();      
    } else if (action.equalsIgnoreCase("change")) {
      // Change: enters editing for the current record without marking it new; resetView runs
      // before and refreshView after the switch.
      panel.resetView();
      panel.restoreSelection( true, recordNavigationPanel, rowView);
      panel.setMessage(action);
      panel.refreshView();
    } else if (action.equalsIgnoreCase("save")) {
    	// Save succeeds only for a positive index. On success editing ends, navigation is
    	// suspended and the column at that index is hidden. On failure navigation resumes and the
    	// insert error is shown.
    	idx = panel.findColumn(action);
      if (idx > 0) {
        panel.restoreSelection( false, recordNavigationPanel, rowView);
        recordNavigationPanel.setSuspended(true);
        panel.setColumnVisible(false,idx);
      } else {
        recordNavigationPanel.setSuspended(false);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(
          this,
          sqlCommand.getInsertErrorMessage(),
          sqlCommand.getErrorTitle(),
          JOptionPane.ERROR_MESSAGE);
      }
    } else if (action.equalsIgnoreCase("saveNew")) {
    	// saveNew clears both the new and the editing state on success and shows the column that
    	// save would hide. Its failure dialog uses the update error text, with the panel as parent
    	// instead of this.
    	idx = panel.findColumn(action);
      if (idx > 0) {
        panel.applySelection(false, recordNavigationPanel, rowView);
        recordNavigationPanel.setSuspended(true);
        panel.setColumnVisible(true,idx);
        panel.setEditable2(false);
      } else {
        recordNavigationPanel.setSuspended(false);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(
        		panel,
            sqlCommand.getUpdateErrorMessage(),
          sqlCommand.getErrorTitle(),
          JOptionPane.ERROR_MESSAGE);
      }
    } else if (action.equalsIgnoreCase("cancel")) {
      // Cancel clears both flags and enables the table again. Editing is then switched back on
      // only while errorRow still has entries.
      panel.applySelection(false, recordNavigationPanel, rowView);
      panel.restoreSelection( false, recordNavigationPanel, rowView);
      if (errorRow.size() > 0) panel.setEditing(true);
      else panel.setEditing(false);
      panel.setEditable2(false);
    } else if (action.equalsIgnoreCase("delete") && recordNavigationPanel.isActive() && rowView.getSelectedRow() >= 0) 
    { 
       int result;
      
       // This branch is reached only when the navigation panel is active and a row is selected;
       // otherwise delete does nothing. A result of 0 is JOptionPane.YES_OPTION. No, or closing
       // the dialog, falls to default and changes nothing.
       result = JOptionPane.showConfirmDialog(
        this,
        "Möchten Sie wirklich löschen (Ja/Nein) ?",
        "Bestätigungs-Dialog",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE);
      switch (result) {
				case 0:
					idx = panel.findColumn(action);
					if (idx > 0) {
            recordNavigationPanel.setSuspended(true);
            // The view's last column holds the model row index as an Integer, and that index is
            // what gets removed. For example, if the selected view row's last cell holds 7, model
            // row 7 is removed.
            model.removeRow(((Integer)rowView.getModel().getValueAt(rowView.getSelectedRow(),
                                                                    rowView.getColumnCount() -1)).intValue());
            model.fireDataChanged();
            // After the row is removed the selection moves to the last row, not to the neighbour
            // of the removed row.
            rowView.selectLastRow();
            if (errorRow.size() == 0) panel.setEditing(false);
  	    	  recordNavigationPanel.setDeleting(false);
					} else {
	  	      recordNavigationPanel.setSuspended(false);
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(
              this,
              sqlCommand.getDeleteErrorMessage(),
  	          sqlCommand.getErrorTitle(),
              JOptionPane.ERROR_MESSAGE);
					}
					break;
				default: 
					break;
				}
      }
  }
  

  /**
   * Tree version of bindDetailTable. Here change calls no resetView or refreshView, cancel always
   * turns editing back on, and delete needs no active navigation panel or prior selection check.
   */
  public void bindDetailTree(
          EditPanel panel, 
          final RecordNavigationPanel recordNavigationPanel,
          String action,
          final NavigableTree rowView,
          final SqlCommand sqlCommand, 
          DefaultTreeModel treeModel)
  {   
    int idx = 0; 
    if (action.equalsIgnoreCase("new")) {
      panel.refresh();
      panel.applyTree(true, recordNavigationPanel, rowView);
      panel.setEditing(false);
      panel.setEditable2(true);
      panel.setMessage(action);
      panel.reset();      
    } else if (action.equalsIgnoreCase("change")) {
      // Change enters editing and disables the tree so the selected node cannot change during the
      // edit.
      panel.restoreTree( true, recordNavigationPanel, rowView);
      panel.setMessage(action);
    } else if (action.equalsIgnoreCase("save")) {
    	idx = (panel).findColumn(action);
      if (idx > 0) {
        panel.restoreTree( false, recordNavigationPanel, rowView);
        recordNavigationPanel.setSuspended(true);
        panel.setColumnVisible(false,idx);
      } else {
        recordNavigationPanel.setSuspended(false);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(
          this,
          sqlCommand.getInsertErrorMessage(),
          sqlCommand.getErrorTitle(),
          JOptionPane.ERROR_MESSAGE);
      }
    } else if (action.equalsIgnoreCase("saveNew")) {
    	idx = (panel).findColumn(action);
      if (idx > 0) {
        // On success saveNew clears the new-record and editing states and re-enables the tree
        // before showing the column.
        panel.applyTree(false, recordNavigationPanel, rowView);
        recordNavigationPanel.setSuspended(true);
        (panel).setColumnVisible(true,idx);
        panel.setEditable2(false);
      } else {
        recordNavigationPanel.setSuspended(false);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(
          panel,
            sqlCommand.getUpdateErrorMessage(),
          sqlCommand.getErrorTitle(),
          JOptionPane.ERROR_MESSAGE);
      }
    } else if (action.equalsIgnoreCase("cancel")) {
      panel.applyTree(false, recordNavigationPanel, rowView);
      panel.restoreTree( false, recordNavigationPanel, rowView);
      // Unlike the table version, editing is set to true here without checking any error rows.
      panel.setEditing(true);
      panel.setEditable2(false);
    } else if (action.equalsIgnoreCase("delete"))  
    { 
       int result;
      
       result = JOptionPane.showConfirmDialog(
        this,
        "Möchten Sie wirklich löschen (Ja/Nein) ?",
        "Bestätigungs-Dialog",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE);
      switch (result) {
				case 0:
					idx = (panel).findColumn(action);
					if (idx > 0) {
            recordNavigationPanel.setSuspended(true);
            // The row is saved before the node is removed so the selection can move to the node
            // above. For example, deleting row 3 selects row 2, and deleting row 0 selects the new
            // row 0. getRowForPath returns -1 for a null or hidden path, which also leads to row
            // 0.
            int row=rowView.getRowForPath(rowView.getSelectionPath());
            // The last selected component must be a DefaultMutableTreeNode that treeModel
            // contains, or the cast or the removal fails.
            treeModel.removeNodeFromParent((DefaultMutableTreeNode) rowView.getLastSelectedPathComponent());
            if (row>0)
              rowView.setSelectionRow(row-1);
           else
        	  rowView.setSelectionRow(0);
					} else {
	  	      recordNavigationPanel.setSuspended(false);
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(
              this,
              sqlCommand.getDeleteErrorMessage(),
  	          sqlCommand.getErrorTitle(),
              JOptionPane.ERROR_MESSAGE);
					}
					break;
				default: 
					break;
				}
      }
  }
  
    
  /**
   * No tree binding is done at frame level; every action is ignored.
   */
  public void bindTree(
    EditableInternalFrame frame, 
    RecordNavigationPanel ctrl,
    String action,
    NavigableTree rowView,
    SqlCommand sqlCommand, 
    DefaultTreeModel treeModel)
  {
  }
  
  /**
   * Frame-level table binding: the same actions are called on the EditableInternalFrame instead of
   * a panel. Delete still needs a selected row, but not an active navigation panel.
   */
  public void bindTable(
    EditableInternalFrame frame, 
    final RecordNavigationPanel panel,
    String action,
    final AbstractTableModel table,
    final AutoSizeTable rowView,
    final SqlCommand sqlCommand)
  {   
    int idx = 0; 
    if (action.equalsIgnoreCase("new")) {
      frame.refresh();
      frame.applySelection(true, panel, rowView);
      frame.setEditing(false);
      frame.setEditable2(true);
      frame.setMessage(action);
      frame.reset();      
    } else if (action.equalsIgnoreCase("change")) {
      frame.restoreSelection( true, panel, rowView);
      frame.setMessage(action);
    } else if (action.equalsIgnoreCase("save")) {
      idx = frame.findColumn(action);      
      if (idx > 0) {
        frame.restoreSelection( false, panel, rowView);
        panel.setSuspended(true);
        frame.setColumnVisible(false,idx);
      } else {
        panel.setSuspended(false);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(
          this,
          sqlCommand.getInsertErrorMessage(),
          sqlCommand.getErrorTitle(),
          JOptionPane.ERROR_MESSAGE);
      }
    } else if (action.equalsIgnoreCase("saveNew")) {
    	idx = frame.findColumn(action);
      if (idx > 0) {
        frame.applySelection(false, panel, rowView);
        panel.setSuspended(true);
        frame.setColumnVisible(true,idx);
        frame.setEditable2(false);
      } else {
        panel.setSuspended(false);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(
          frame,
            sqlCommand.getUpdateErrorMessage(),
          sqlCommand.getErrorTitle(),
          JOptionPane.ERROR_MESSAGE);
      }
    } else if (action.equalsIgnoreCase("cancel")) {
      frame.applySelection(false, panel, rowView);
      frame.restoreSelection( false, panel, rowView);
      // Cancel always turns editing back on here; this method has no error rows to check.
      frame.setEditing(true);
      frame.setEditable2(false);
    } else if (action.equalsIgnoreCase("delete") && rowView.getSelectedRow() >= 0)  
    { 
       int result;
      
       result = JOptionPane.showConfirmDialog(
        this,
        "Möchten Sie wirklich löschen (Ja/Nein) ?",
        "Bestätigungs-Dialog",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE);
      switch (result) {
				case 0:
					idx = frame.findColumn(action);
					if (idx > 0) {
            panel.setSuspended(true);
            // Only a SortableTableModel has rows removed. For any other AbstractTableModel a
            // confirmed delete leaves the data as it is but still moves the selection.
            if (table instanceof SortableTableModel) 
            {
              SortableTableModel sortTable = (SortableTableModel)table;
              sortTable.removeRow(((Integer)rowView.getModel().getValueAt(rowView.getSelectedRow(),
                  rowView.getColumnCount() -1)).intValue());
              sortTable.fireDataChanged();
            }  
            rowView.selectLastRow();
            // Editing ends only when the delete leaves the table empty.
            if (rowView.getRowCount() == 0) frame.setEditing(false);
					} else {
	  	      panel.setSuspended(false);
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(
              this,
              sqlCommand.getDeleteErrorMessage(),
  	          sqlCommand.getErrorTitle(),
              JOptionPane.ERROR_MESSAGE);
					}
					break;
				default: 
					break;
				}
      }
  }

  public boolean isEditing()
  {
    return editing;
  }
  
  /**
   * Every call does nothing.
   */
  public void bindDataTable(
    EditableInternalFrame frame, 
    final RecordNavigationPanel panel,
    String action,
    final SortableTableModel table,
    final AutoSizeTable rowView,
    final SqlCommand sqlCommand, 
    final Vector errorRow)
  {   
    //not implemented
  }  
  
  public void refresh()
  {

  }

  public void reset()
  {
  }  
  public void applyForm(
    boolean newState,
    final RecordNavigationPanel panel) 
  {  	
  }

  /**
   * Form version with no data view: only the navigation panel and the panel's own hooks are
   * changed.
   */
  public void bindDetailForm(    
    EditPanel panel,
    final RecordNavigationPanel panel2,
    String action,
    final SqlCommand sqlCommand)
  {
    int idx = 0; 
    if (action.equalsIgnoreCase("new")) {
      panel.refresh();
      panel.applyForm(true, panel2);
      panel.setEditing(false);
      panel.setEditable2(true);
      panel.setMessage(action);
      panel.reset();
    } else if (action.equalsIgnoreCase("change")) {
      panel.restoreForm( true, panel2);
      panel.setMessage(action);
      // Unlike new, change leaves the form not editable through setEditable2(false) while editing
      // is on.
      panel.setEditable2(false);
    } else if (action.equalsIgnoreCase("save")) {
    	idx = panel.findColumn(action);      
      if (idx > 0) {
        panel.restoreForm( false, panel2);
        panel2.setSuspended(true);
        panel.setColumnVisible(false, idx);
      } else {
        panel2.setSuspended(false);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(
          this,
          sqlCommand.getInsertErrorMessage(),
          sqlCommand.getErrorTitle(),
          JOptionPane.ERROR_MESSAGE);
      }
    } else if (action.equalsIgnoreCase("saveNew")) {
    	idx = panel.findColumn(action);
      if (idx > 0) {
        panel.applyForm(false, panel2);
        panel2.setSuspended(true);
        panel.setColumnVisible(true,idx);
        panel.setEditable2(false);
      } else {
        panel2.setSuspended(false);
        Toolkit.getDefaultToolkit().beep();
        JOptionPane.showMessageDialog(
        		panel,
            sqlCommand.getUpdateErrorMessage(),
          sqlCommand.getErrorTitle(),
          JOptionPane.ERROR_MESSAGE);
      }
    } else if (action.equalsIgnoreCase("cancel")) {
      panel.applyForm(false, panel2);
      panel.restoreForm( false, panel2);
      panel.setEditable2(false);
      panel.setEditing(true);
    } else if (action.equalsIgnoreCase("delete"))  
    { 
      int result;
      
       result = JOptionPane.showConfirmDialog(
        this,
        "Möchten Sie wirklich löschen (Ja/Nein) ?",
        "Bestätigungs-Dialog",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE);
      switch (result) {
				case 0:
					idx = panel.findColumn(action);
					if (idx > 0) {
            // A confirmed delete whose index is positive only suspends navigation; nothing is
            // removed here.
            panel2.setSuspended(true);
					} else {
	  	      panel2.setSuspended(false);
            Toolkit.getDefaultToolkit().beep();
            JOptionPane.showMessageDialog(
              this,
              sqlCommand.getDeleteErrorMessage(),
  	          sqlCommand.getErrorTitle(),
              JOptionPane.ERROR_MESSAGE);
					}
					break;
				default: 
					break;
				}
      }
  }

  public void bindForm(    
    EditableInternalFrame frame,
    final RecordNavigationPanel panel,
    String action,
    final SqlCommand sqlCommand)
  {
  }

/**
 * Sets editing, tells the navigation panel, and disables the tree while editing so the user cannot
 * select another node.
 */
public void restoreTree(boolean newState,
		final RecordNavigationPanel panel,
		final NavigableTree tree) {
	 editing = newState;
	    panel.setEditing(editing);
	    tree.setEnabled(!editing);
	
}

public void onCancel() {
	
}

public void onSave() {
	
}

public boolean isLocked() {
	return locked;
}

public void setLocked(boolean locked) {
	this.locked = locked;
}

/**
 * Every call does nothing; editing and the tree table stay as they are.
 */
public void restoreTreeTable(boolean b, RecordNavigationPanel panel,
		NavigableTreeTable treeTable) {
	
}

/**
 * Every call does nothing, so frame-level tree-table actions have no effect.
 */
public void bindTreeTable(EditableInternalFrame frame,
		RecordNavigationPanel recordNavigationPanel, String action,
		NavigableTreeTable rowView, SqlCommand sqlCommand,
		DefaultTreeTableModel treeModel) {
	
}

/**
 * Called by the change branch of bindDetailTable before the panel enters editing.
 */
public void resetView() {
	
}

/**
 * Called by the change branch of bindDetailTable after the table has been disabled.
 */
public void refreshView() {
	
}

}
