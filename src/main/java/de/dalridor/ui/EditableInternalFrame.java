/*
 * Runs the record-editing cycle of a DataEntryHandler inside an internal frame. Each bind method
 * takes an action string (new, change, save, saveNew, cancel or delete, matched ignoring case) and
 * moves the frame argument, its RecordNavigationPanel and one view (table, tree, tree table or
 * form) to the matching state. The apply methods and setCreating store the creating flag and mark
 * the panel's record as new or not, then call the matching restore method. That method stores the
 * editing flag, passes it to the panel and disables the view while editing is true. Save, saveNew
 * and delete count as successful only when findColumn returns a column above zero; otherwise the
 * panel is unsuspended, a beep sounds and an error dialog built from the SqlCommand is shown. The
 * hooks refresh, reset, setMessage, setEditing, setEditable2, setColumnVisible, onSave and
 * onCancel have empty bodies here, so in this class the actions only change the flags, the panel,
 * the view's enabled state and the view's contents.
 */
package de.dalridor.ui;

import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import de.dalridor.bis.query.SqlCommand;
import org.jdesktop.swingx.treetable.DefaultMutableTreeTableNode;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

/**
 * A jInternalFrame with edit and navigation support
 */
public class EditableInternalFrame extends JInternalFrame implements DataEntryHandler {
    /**
     * True while a record is being changed or created; set only through the restore methods and
     * reported by hasChanges.
     */
    public boolean editing = false;
    /**
     * True from a "new" action until the next saveNew or cancel; set through the apply methods and
     * setCreating.
     */
    public boolean creating = false;

    /**
     * Used only to log, at INFO level, a close request that was vetoed.
     */
    static Logger log = Logger.getLogger("smu.OmJInternalFrame");

    /**
     * When true, a confirmed delete that succeeds in bindForm closes the frame that was passed in.
     */
    public boolean closeOnDelete = true;

    public EditableInternalFrame() {
        super();
    }

    /**
     * The creating flag and the panel's new-record flag are set before restoreSelection runs. So
     * applySelection(true, ...) leaves creating, editing and the panel's editing state all true,
     * with the table disabled.
     */
    @Override
    public void applySelection(boolean isNew, RecordNavigationPanel rec, AutoSizeTable table) {
        creating = isNew;
        rec.setNewRecord(isNew);
        restoreSelection(isNew, rec, table);
    }

    /**
     * Returns 0 for every name, so each save, saveNew and delete branch in the bind methods takes
     * its error path unless this is overridden. Those branches pass the action name as the
     * argument.
     */
    @Override
    public int findColumn(String columnName) {
        return 0;
    }

    /**
     * Tree version of applySelection: the tree is disabled while isNew is true.
     */
    @Override
    public void applyTree(boolean isNew, RecordNavigationPanel rec, NavigableTree jTree) {
        creating = isNew;
        rec.setNewRecord(isNew);
        restoreTree(isNew, rec, jTree);
    }

    public void setCreating(boolean isNew, RecordNavigationPanel rec, NavigableTreeTable treeTable) {
        creating = isNew;
        rec.setNewRecord(isNew);
        restoreTreeTable(isNew, rec, treeTable);
    }

    /**
     * Form version; there is no view to disable, so only the flags and the panel change.
     */
    @Override
    public void applyForm(boolean isNew, RecordNavigationPanel rec) {
        creating = isNew;
        rec.setNewRecord(isNew);
        restoreForm(isNew, rec);
    }

    /**
     * Handles one action for a table backed by a SortableTableModel. An action that matches no
     * branch, or delete with no row selected, does nothing. A null action throws
     * NullPointerException at the first equalsIgnoreCase.
     */
    @Override
    public void bindDataTable(EditableInternalFrame frame, RecordNavigationPanel rec,
                              String action, SortableTableModel model, AutoSizeTable table,
                              SqlCommand sqlCommand, Vector idCols) {
        int idCol = 0;

        // For new, refresh runs first. Creation mode is then entered, which disables the table,
        // and reset runs last, after the message is set.
        if (action.equalsIgnoreCase("new")) {
            frame.refresh();
            frame.applySelection(true, rec, table);
            frame.setEditing(false);
            frame.setEditable2(true);
            frame.setMessage(action);
            frame.reset();
        } else if (action.equalsIgnoreCase("change")) {
            // For change, the current row is edited: editing becomes true and the table is
            // disabled, while creating keeps its value.
            frame.restoreSelection(true, rec, table);
            frame.setMessage(action);
        } else {
            if (action.equalsIgnoreCase("save")) {
                // A positive column means the save succeeded; with findColumn returning 0 here,
                // control goes to the else branch.
                idCol = frame.findColumn(action);
                if (idCol > 0) {
                    // Ends editing and re-enables the table but leaves creating unchanged, then
                    // suspends the panel and hides the id column.
                    frame.restoreSelection(false, rec, table);
                    rec.setSuspended(true);
                    frame.setColumnVisible(false, idCol);
                }  else {
                    // On failure the panel is unsuspended, a beep sounds and a modal error dialog
                    // is shown, owned by this instance rather than by the frame argument.
                    rec.setSuspended(false);
                    Toolkit.getDefaultToolkit().beep();
                    // in error display dialog
                    JOptionPane.showMessageDialog(this, sqlCommand.getInsertErrorMessage(), sqlCommand.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } else if (action.equalsIgnoreCase("saveNew")) {
                idCol = frame.findColumn(action);
                if (idCol > 0) {
                    // Unlike save, applySelection(false) clears creating as well as editing. The
                    // id column is shown and setEditable2(false) is called.
                    frame.applySelection(false, rec, table);
                    rec.setSuspended(true);
                    frame.setColumnVisible(true, idCol);
                    frame.setEditable2(false);
                } else {
                    rec.setSuspended(false);
                    Toolkit.getDefaultToolkit().beep();
                    // in error display dialog
                    JOptionPane.showMessageDialog(frame, sqlCommand.getUpdateErrorMessage(), sqlCommand.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                }


            } else if (action.equalsIgnoreCase("cancel")) {
                // Creating and editing both end and the table is enabled again. restoreSelection
                // also runs inside applySelection with the same false value, so the second call
                // leaves the same state.
                frame.applySelection(false, rec, table);
                frame.restoreSelection(false, rec, table);
                // getSelectedRow returns -1 when no row is selected, so setEditing gets true only
                // when a row is selected.
                frame.setEditing(table.getSelectedRow() >= 0);
                frame.setEditable2(false);
            } else if (action.equalsIgnoreCase("delete") && table.getSelectedRow() >= 0) {
                // The dialog returns YES_OPTION or NO_OPTION, or CLOSED_OPTION if it is closed;
                // CLOSED_OPTION matches no case and nothing happens.
                int result = JOptionPane.showConfirmDialog(this, "Möchten Sie wirklich löschen (Ja/Nein) ?",
                                                           "Bestätigungs-Dialog", JOptionPane.YES_NO_OPTION,
                                                           JOptionPane.WARNING_MESSAGE);
                switch (result) {
                case JOptionPane.YES_OPTION:
                    idCol = frame.findColumn(action);
                    if (idCol > 0) {
                        rec.setSuspended(true);
                        // The record key is read from the model at the selected row index and at
                        // column getColumnCount() - 1, and it must be an Integer or a
                        // ClassCastException is thrown. For example, with row 2 selected in a
                        // five-column table, getValueAt(2, 4) is read.
                        model.deleteRecord(((Integer) table.getModel().getValueAt(table.getSelectedRow(),
                                                                table.getColumnCount() - 1)).intValue());
                        // The model is reloaded after the delete, then the last row is selected so
                        // that a row stays selected while rows remain.
                        model.reload();
                        table.selectLastRow();
                        // Editing is switched off only when idCols is empty, whatever the row
                        // count.
                        if (idCols.size() == 0) {
                            frame.setEditing(false);
                        }
                    } else {
                        rec.setSuspended(false);
                        Toolkit.getDefaultToolkit().beep();
                        // in error display dialog
                        JOptionPane.showMessageDialog(this, sqlCommand.getDeleteErrorMessage(),
                                                      sqlCommand.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                    }
                    break;
                case JOptionPane.NO_OPTION:
                    break;
                }
            }
        }
    }

    /**
     * Same flow as bindDataTable for any AbstractTableModel. Cancel always calls setEditing(true),
     * and delete changes data only for a SortableTableModel. After a delete, editing is switched
     * off when the table has no rows left.
     */
    @Override
    public void bindTable(EditableInternalFrame frame, RecordNavigationPanel rec,
                          String action, AbstractTableModel model, AutoSizeTable table,
                          SqlCommand sqlCommand) {
        int idCol = 0;

        if (action.equalsIgnoreCase("new")) {
            frame.refresh();
            frame.applySelection(true, rec, table);
            frame.setEditing(false);
            frame.setEditable2(true);
            frame.setMessage(action);
            frame.reset();
        } else if (action.equalsIgnoreCase("change")) {
            frame.restoreSelection(true, rec, table);
            frame.setMessage(action);
        } else {
            if (action.equalsIgnoreCase("save")) {
                idCol = frame.findColumn(action);
                if (idCol > 0) {
                    frame.restoreSelection(false, rec, table);
                    rec.setSuspended(true);
                    frame.setColumnVisible(false, idCol);
                }  else {
                    rec.setSuspended(false);
                    Toolkit.getDefaultToolkit().beep();
                    // in error display dialog
                    JOptionPane.showMessageDialog(this, sqlCommand.getInsertErrorMessage(), sqlCommand.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } else if (action.equalsIgnoreCase("saveNew")) {
                idCol = frame.findColumn(action);
                if (idCol > 0) {
                    frame.applySelection(false, rec, table);
                    rec.setSuspended(true);
                    frame.setColumnVisible(true, idCol);
                    frame.setEditable2(false);
                } else {
                    rec.setSuspended(false);
                    Toolkit.getDefaultToolkit().beep();
                    // in error display dialog
                    JOptionPane.showMessageDialog(frame, sqlCommand.getUpdateErrorMessage(), sqlCommand.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                }


            } else if (action.equalsIgnoreCase("cancel")) {
                frame.applySelection(false, rec, table);
                frame.restoreSelection(false, rec, table);
                frame.setEditing(true);
                frame.setEditable2(false);
            } else if (action.equalsIgnoreCase("delete") && table.getSelectedRow() >= 0) {
                int result = JOptionPane.showConfirmDialog(this, "Möchten Sie wirklich löschen (Ja/Nein) ?",
                                                           "Bestätigungs-Dialog", JOptionPane.YES_NO_OPTION,
                                                           JOptionPane.WARNING_MESSAGE);
                switch (result) {
                case JOptionPane.YES_OPTION:
                    idCol = frame.findColumn(action);
                    if (idCol > 0) {
                        rec.setSuspended(true);
                        // For any other model no record is removed, but the last row is still
                        // selected below.
                        if (model instanceof SortableTableModel) {
                        	SortableTableModel sorted = (SortableTableModel) model;
	                        sorted.deleteRecord(((Integer) table.getModel().getValueAt(table.getSelectedRow(),
	                                           table.getColumnCount() - 1)).intValue());
	                        sorted.reload();

                        }
                        table.selectLastRow();
                        // getRowCount is checked after the reload, so deleting the only row turns
                        // editing off.
                        if (table.getRowCount() == 0) {
                            frame.setEditing(false);
                        }
                    } else {
                        rec.setSuspended(false);
                        Toolkit.getDefaultToolkit().beep();
                        // in error display dialog
                        JOptionPane.showMessageDialog(this, sqlCommand.getDeleteErrorMessage(),
                                                      sqlCommand.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                    }
                    break;
                case JOptionPane.NO_OPTION:
                    break;
                }
            }
        }
    }

    @Override
    public void bindDetailTable(EditPanel editPanel, RecordNavigationPanel rec,
                                String action, SortableTableModel model, AutoSizeTable table,
                                SqlCommand sqlCommand, Vector idCols) {
    }

    /**
     * Form version of the cycle: there is no view to enable or disable, and change also calls
     * setEditable2(false). Delete needs no selection and closes the frame instead of updating a
     * view.
     */
    @Override
    public void bindForm(EditableInternalFrame frame, RecordNavigationPanel rec,
                         String action, SqlCommand command) {
        int idCol = 0;

        if (action.equalsIgnoreCase("new")) {
            frame.refresh();
            frame.applyForm(true, rec);
            frame.setEditing(false);
            frame.setEditable2(true);
            frame.setMessage(action);
            frame.reset();
        } else if (action.equalsIgnoreCase("change")) {
            // Enters editing without touching creating; restoreForm only sets the flag and the
            // panel.
            frame.restoreForm(true, rec);
            frame.setMessage(action);
            frame.setEditable2(false);
        } else {
            if (action.equalsIgnoreCase("save")) {
                idCol = frame.findColumn(action);
                if (idCol > 0) {
                    frame.restoreForm(false, rec);
                    rec.setSuspended(true);
                    frame.setColumnVisible(false, idCol);
                } else {
                    rec.setSuspended(false);
                    Toolkit.getDefaultToolkit().beep();
                    // in error display dialog
                    JOptionPane.showMessageDialog(this, command.getInsertErrorMessage(), command.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } else if (action.equalsIgnoreCase("saveNew")) {
                idCol = frame.findColumn(action);
                if (idCol > 0) {
                    frame.applyForm(false, rec);
                    rec.setSuspended(true);
                    frame.setColumnVisible(true, idCol);
                    frame.setEditable2(false);
                } else {
                    rec.setSuspended(false);
                    Toolkit.getDefaultToolkit().beep();
                    // in error display dialog
                    JOptionPane.showMessageDialog(frame, command.getUpdateErrorMessage(), command.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                }


            } else if (action.equalsIgnoreCase("cancel")) {
                // Creating and editing both end; setEditable2(false) runs before setEditing(true)
                // here, the reverse of the table versions.
                frame.applyForm(false, rec);
                frame.restoreForm(false, rec);
                frame.setEditable2(false);
                frame.setEditing(true);
            } else {
                if (action.equalsIgnoreCase("delete")) {
                    int result = JOptionPane.showConfirmDialog(this, "Möchten Sie wirklich löschen (Ja/Nein) ?",
                                                               "Bestätigungs-Dialog", JOptionPane.YES_NO_OPTION,
                                                               JOptionPane.WARNING_MESSAGE);
                    switch (result) {
                    case JOptionPane.YES_OPTION:
                        idCol = frame.findColumn(action);
                        if (idCol > 0) {
                            rec.setSuspended(true);
                            // setClosed(true) can throw PropertyVetoException if a listener vetoes
                            // it; the frame then stays open and the exception is only logged.
                            if (closeOnDelete) {
                                try {
                                    frame.setClosed(true);
                                } catch (PropertyVetoException ex) {
                                	log.log(Level.INFO, "Uncaught exception", ex);
                                }
                            }
                        } else {
                            rec.setSuspended(false);
                            Toolkit.getDefaultToolkit().beep();
                            // in error display dialog
                            JOptionPane.showMessageDialog(this, command.getDeleteErrorMessage(), command.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                        }
                        break;
                    case JOptionPane.NO_OPTION:
                        break;
                    }
                }
            }
        }
    }

    /**
     * null implementation
     * @param val boolean
     */
    @Override
    public void setEditable2(boolean val) {}

    public boolean isCreating() {
        return creating;
    }

    @Override
    public void bindDetailForm(EditPanel detailForm, RecordNavigationPanel rec,
                               String action, SqlCommand command) {}

    /**
     * Tree version of the cycle. Cancel is placed between the onSave and onCancel hooks, and
     * delete removes the selected node from treeModel and moves the selection up by one row.
     */
    @Override
    public void bindTree(EditableInternalFrame frame, RecordNavigationPanel rec, String action,
                         NavigableTree jTree, SqlCommand command, DefaultTreeModel treeModel) {
        int idCol = 0;

        if (action.equalsIgnoreCase("new")) {
            frame.refresh();
            frame.applyTree(true, rec, jTree);
            frame.setEditing(false);
            frame.setEditable2(true);
            frame.setMessage(action);
            frame.reset();
        } else if (action.equalsIgnoreCase("change")) {
            frame.restoreTree(true, rec, jTree);
            frame.setMessage(action);
        } else {
            if (action.equalsIgnoreCase("save")) {
                idCol = frame.findColumn(action);
                if (idCol > 0) {
                    frame.restoreTree(false, rec, jTree);
                    rec.setSuspended(true);
                    frame.setColumnVisible(false, idCol);
                } else {
                    rec.setSuspended(false);
                    Toolkit.getDefaultToolkit().beep();
                    // in error display dialog
                    JOptionPane.showMessageDialog(this, command.getInsertErrorMessage(), command.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } else if (action.equalsIgnoreCase("saveNew")) {
                idCol = frame.findColumn(action);
                if (idCol > 0) {
                    frame.applyTree(false, rec, jTree);
                    rec.setSuspended(true);
                    frame.setColumnVisible(true, idCol);
                    frame.setEditable2(false);
                } else {
                    rec.setSuspended(false);
                    Toolkit.getDefaultToolkit().beep();
                    // in error display dialog
                    JOptionPane.showMessageDialog(frame, command.getUpdateErrorMessage(), command.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                }


            } else if (action.equalsIgnoreCase("cancel")) {
                // notify dependent components
                frame.onSave();
                frame.applyTree(false, rec, jTree);
                frame.restoreTree(false, rec, jTree);
                frame.setEditing(true);
                // onCancel runs after the flags are restored and setEditing(true) is called.
                frame.onCancel();
                frame.setEditable2(false);
            } else {
                if (action.equalsIgnoreCase("delete")) {
                    int result = JOptionPane.showConfirmDialog(this, "Möchten Sie wirklich löschen (Ja/Nein) ?",
                                                               "Bestätigungs-Dialog", JOptionPane.YES_NO_OPTION,
                                                               JOptionPane.WARNING_MESSAGE);
                    switch (result) {
                    case JOptionPane.YES_OPTION:
                        idCol = frame.findColumn(action);
                        if (idCol > 0) {
                            rec.setSuspended(true);
                            // The row is read before the node is removed, because removal shifts
                            // the rows below it. With no selection, getRowForPath(null) gives -1
                            // and the root is selected afterwards. For example, deleting row 3
                            // selects row 2, and deleting row 1 selects row 0, the root.
                            int selRow = jTree.getRowForPath(jTree.getSelectionPath());
                            // The selected node must be a DefaultMutableTreeNode with a parent;
                            // removeNodeFromParent throws IllegalArgumentException for a node
                            // without one, such as the root.
                            treeModel.removeNodeFromParent((DefaultMutableTreeNode)jTree.getLastSelectedPathComponent());
                            frame.setColumnVisible(false, idCol);
                            // reminder: row zero is root row !
                            if (selRow > 0)
                            	jTree.setSelectionRow(selRow - 1);
                            else
                            	jTree.selectRoot();
                        } else {
                            rec.setSuspended(false);
                            Toolkit.getDefaultToolkit().beep();
                            // in error display dialog
                            JOptionPane.showMessageDialog(this, command.getDeleteErrorMessage(), command.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                        }
                        break;
                    case JOptionPane.NO_OPTION:
                        break;
                    }
                }
            }
        }
    }

    /**
     * Tree-table version of bindTree. setCreating takes the place of the apply method, and after a
     * delete the parent of the removed node is selected instead of the row above.
     */
    @Override
    public void bindTreeTable(EditableInternalFrame frame, RecordNavigationPanel rec, String action,
                              NavigableTreeTable treeTable, SqlCommand command, DefaultTreeTableModel treeTableModel) {
        int idCol = 0;

        if (action.equalsIgnoreCase("new")) {
            frame.refresh();
            frame.setCreating(true, rec, treeTable);
            frame.setEditing(false);
            frame.setEditable2(true);
            frame.setMessage(action);
            frame.reset();
        } else if (action.equalsIgnoreCase("change")) {
            frame.restoreTreeTable(true, rec, treeTable);
            frame.setMessage(action);
        } else {
            if (action.equalsIgnoreCase("save")) {
                idCol = frame.findColumn(action);
                if (idCol > 0) {
                    frame.restoreTreeTable(false, rec, treeTable);
                    rec.setSuspended(true);
                    frame.setColumnVisible(false, idCol);
                } else {
                    rec.setSuspended(false);
                    Toolkit.getDefaultToolkit().beep();
                    // in error display dialog
                    JOptionPane.showMessageDialog(this, command.getInsertErrorMessage(), command.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } else if (action.equalsIgnoreCase("saveNew")) {
                idCol = frame.findColumn(action);
                if (idCol > 0) {
                    frame.setCreating(false, rec, treeTable);
                    rec.setSuspended(true);
                    frame.setColumnVisible(true, idCol);
                    frame.setEditable2(false);
                } else {
                    rec.setSuspended(false);
                    Toolkit.getDefaultToolkit().beep();
                    // in error display dialog
                    JOptionPane.showMessageDialog(frame, command.getUpdateErrorMessage(), command.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                }


            } else if (action.equalsIgnoreCase("cancel")) {
                // notify dependent components
                frame.onSave();
                frame.setCreating(false, rec, treeTable);
                frame.restoreTreeTable(false, rec, treeTable);
                frame.setEditing(true);
                frame.onCancel();
                frame.setEditable2(false);
            } else {
                if (action.equalsIgnoreCase("delete")) {
                    int result = JOptionPane.showConfirmDialog(this, "Möchten Sie wirklich löschen (Ja/Nein) ?",
                                                               "Bestätigungs-Dialog", JOptionPane.YES_NO_OPTION,
                                                               JOptionPane.WARNING_MESSAGE);
                    switch (result) {
                    case JOptionPane.YES_OPTION:
                        idCol = frame.findColumn(action);
                        if (idCol > 0) {
                            rec.setSuspended(true);
                            // The view row is read before the model changes; a value of 0 or -1
                            // leads to selectRoot below.
                            int selRow = treeTable.getSelectedRow();
                            TreeSelectionModel selectionModel = treeTable.getTreeSelectionModel();
                            // The selection path must be non-null and end in a
                            // DefaultMutableTreeTableNode. The node and its parent path are both
                            // read while the path is still selected, before the removal.
                            DefaultMutableTreeTableNode node = (DefaultMutableTreeTableNode) selectionModel.getSelectionPath()
                                    .getLastPathComponent();
                            TreePath parentPath = selectionModel.getSelectionPath().getParentPath();
                            treeTableModel.removeNodeFromParent(node);
                            // For example, deleting a node shown at row 4 selects that node's
                            // parent path, while a selected row of 0 selects the root.
                            frame.setColumnVisible(false, idCol);
                            // select the parent of the removed node
                            if (selRow > 0)
                            	treeTable.getTreeSelectionModel().setSelectionPath(parentPath);
                            else
                            	treeTable.selectRoot();
                        } else {
                            rec.setSuspended(false);
                            Toolkit.getDefaultToolkit().beep();
                            // in error display dialog
                            JOptionPane.showMessageDialog(this, command.getDeleteErrorMessage(), command.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
                        }
                        break;
                    case JOptionPane.NO_OPTION:
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void bindDetailTree(EditPanel editPanel, RecordNavigationPanel rec, String action,
                               NavigableTree jTree, SqlCommand command, DefaultTreeModel treeModel) {}

    /**
     * Returns the empty string for every field name.
     */
    @Override
    public String getLabel(String fieldname) {
        return "";
    }

    /**
     * No-op here: the bind methods call it, but the editing field changes only through the restore
     * methods.
     */
    @Override
    public void setEditing(boolean editable) {}

    /**
     * This method updates the supplied record navigation panel to reflect the specified editing
     * state of this form.
     * @param isEditing boolean
     * @param rec RecordNavigationPanel
     */
    @Override
    public void restoreForm(boolean isEditing, RecordNavigationPanel rec) {
        // Unlike the other restore methods, there is no view to disable.
        editing = isEditing;
        rec.setEditing(isEditing);
    }

    /**
     * This method updates the supplied record navigation panel to reflect the specified editing
     * state of this form.
     * @param editable boolean
     * @param rec RecordNavigationPanel
     */
    @Override
    public void restoreSelection(boolean editable, RecordNavigationPanel rec, AutoSizeTable table) {
        // The table is enabled exactly when editable is false, so rows can't be selected while a
        // record is being edited.
        editing = editable;
        rec.setEditing(editable);
        table.setEnabled(!editable);
    }

    @Override
    public void restoreTree(boolean editable, RecordNavigationPanel rec, NavigableTree jTree) {
        editing = editable;
        rec.setEditing(editable);
        jTree.setEnabled(!editable);
    }

    @Override
    public void restoreTreeTable(boolean editable, RecordNavigationPanel rec, NavigableTreeTable treeTable) {
        editing = editable;
        rec.setEditing(editable);
        treeTable.setEnabled(!editable);
    }

    /**
     * Reports the editing flag, not a comparison of values. It is true after new or change until a
     * successful save, a successful saveNew or a cancel.
     */
    @Override
    public boolean hasChanges() {
        return editing;
    }

    /**
     * Empty hook; the bind methods call it first on a new action.
     */
    @Override
    public void refresh() {}

    /**
     * Empty hook; the bind methods call it last on a new action.
     */
    @Override
    public void reset() {}

    @Override
    public void setMessage(String message) {}

    @Override
    public void setColumnVisible(boolean visible, int index) {}

    /**
     * Empty hook; called on cancel in bindTree and bindTreeTable before the flags are restored.
     */
    @Override
    public void onSave() {}

    @Override
    public void onCancel() {}

    /**
     * Closes this frame. A veto is caught and logged at INFO level, and the frame then stays open.
     */
    public void closeFrame() {
        try {
            setClosed(true);
        } catch (PropertyVetoException e) {
        	log.log(Level.INFO, "Uncaught exception", e);
        }

    }

}
