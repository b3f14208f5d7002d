/*
 * Table panel that lists rows loaded through TargetQuery and edits them with DlgSoll. Toolbar
 * events reach handleEvent through SollPanelPropertyListener; handleEvent passes the action id to
 * the inherited bindDetailForm and opens the dialog for "new" and "change". editSoll keeps the
 * edited row in selected and, after the modal dialog closes, passes "save", "saveNew" or "cancel"
 * to bindDetailForm. findColumn carries out "save", "saveNew" and "delete" through
 * TargetProcedures and keeps the table model in step. The rows list is the same object the table
 * model holds.
 */
package de.dalridor.bis.soll;

import de.dalridor.bis.dbo.ReportRow;
import de.dalridor.bis.query.TargetProcedures;
import de.dalridor.bis.query.TargetQuery;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.RecordNavigationPanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SollPanel extends EditPanel {

    /**
     * Same list object as the table model's, filled once by initModel; additions and removals made
     * through the model show up here too.
     */
    private ArrayList rows;
    private TargetProcedures dataAccess;
    /**
     * Row currently being edited; editSoll sets it, and the save branches of findColumn write it
     * out.
     */
    private ReportRow selected;
    private javax.swing.JScrollPane scrollPane;
    private RecordNavigationPanel toolBar;
    private AutoSizeTable table;

    public SollPanel() {
        super();
        this.dataAccess = new TargetProcedures();
        initComponents();
        // initModel needs the table that initComponents created, and the toolbar is bound to the
        // table only after the real model has replaced the placeholder.
        initModel();
        initLayout();
        this.toolBar.getSelf().setTableModel(this.table);
        // The first row is selected only when the query returned at least one row.
        if (!this.rows.isEmpty()) {
            this.table.selectFirstRow();
        }
    }

    private void initComponents() {
        javax.swing.GroupLayout layout;

        toolBar = new RecordNavigationPanel();
        scrollPane = new javax.swing.JScrollPane();
        table = new AutoSizeTable();

        toolBar.setPrintVisible(false);
        toolBar.setSearchVisible(false);
        toolBar.addPropertyChangeListener(new SollPanelPropertyListener(this));

        // Placeholder model that initModel replaces with a SollTableModel.
        table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{{null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}
        ));
        scrollPane.setViewportView(table);

        layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(toolBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, java.lang.Short.MAX_VALUE)
                .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, java.lang.Short.MAX_VALUE)
        );

        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                        layout.createSequentialGroup()
                        .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 279, java.lang.Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(toolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                )
        );
    }

    void handleEvent(PropertyChangeEvent evt) {
        // The toolbar's new value is the action id, for example "new", "change" or "dataClose".
        String id = evt.getNewValue().toString();
        if (id.equals("dataClose")) {
            try {
                // A veto on closing is only logged, and handling continues with bindDetailForm.
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);

            } catch (PropertyVetoException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Uncaught exception during closing frame!", ex);
            }
        }

        // Runs for every id, including "dataClose", before any dialog opens.
        super.bindDetailForm(this, this.toolBar, id, this.dataAccess);
        Object data = null;
        if (id.equalsIgnoreCase("new")) {
            data = new ReportRow();
            this.editSoll((ReportRow) data, id);

        } else if (id.equalsIgnoreCase("change")) {
            int index = this.table.getSelectedRow();
            // With no selected row, getSelectedRow returns -1 and no dialog opens.
            if (index >= 0) {
                data = ((SollTableModel) this.table.getModel()).getRow(
                        this.table.getSelectedRow());
                if (data != null) {
                    this.editSoll((ReportRow) data, id);
                }
            }
        }

    }

    void initLayout() {
        // Column 1 is the label column in SollTableModel.
        this.table.setColumnWidth(1, true, 140);
    }

    private void editSoll(ReportRow soll, String actionId) {
        this.selected = soll;
        HashMap results = new HashMap();
        // Preset to false so that closing the window without either button still counts as a
        // cancel.
        results.put("dialogCommand", new Boolean(false));
        DlgSoll dialog = new DlgSoll(JOptionPane.getRootFrame(), true, soll, results);
        // The dialog is modal, so execution waits here and the results map is read only after it
        // closes.
        dialog.setVisible(true);

        if ((Boolean) results.get("dialogCommand")) {
            if (actionId.equalsIgnoreCase("change")) {
                super.bindDetailForm(this, this.toolBar, "save", this.dataAccess);
            } else if (actionId.equalsIgnoreCase("new")) {
                super.bindDetailForm(this, this.toolBar, "saveNew", this.dataAccess);
            }
        } else {
            super.bindDetailForm(this, this.toolBar, "cancel", this.dataAccess);
        }
        // Runs after every outcome, save or cancel.
        super.restoreForm(false, this.toolBar);
    }

    @Override
    public int findColumn(String actionId) {
        // Stays 0 for any other id, and for "delete" when no row is selected or the row is null.
        int result = 0;
        if (actionId.equalsIgnoreCase("save")) {
            result = dataAccess.saveTarget(this.selected);

        } else if (actionId.equalsIgnoreCase("saveNew")) {
            result = dataAccess.saveTarget(this.selected);
            // A positive result becomes the new row's number, for example 42, before the row is
            // appended and selected as the last row.
            if (result > 0) {
                this.selected.setRowNumber(result);
                ((SollTableModel) this.table.getModel()).addRow(this.selected);
                this.table.selectLastRow();
            }

        } else if (actionId.equalsIgnoreCase("delete") && this.table.getSelectedRow() >= 0) {
            // With no selection, getSelectedRow returns -1 and nothing is deleted.
            Object data = ((SollTableModel) table.getModel()).getRow(
                    this.table.getSelectedRow());
            if (data != null) {
                result = dataAccess.deleteTarget((ReportRow) data);
                // Only a positive delete result removes the row from the model.
                if (result > 0) {
                    ((SollTableModel) this.table.getModel()).removeRow(
                            this.table.getSelectedRow());
                    this.table.selectLastRow();
                }
            }
        }
        return result;
    }

    private void initModel() {
        TargetQuery query = new TargetQuery();
        // The query runs in order: prepare, execute, read rows, then close resources.
        // columnHeaders is read after closeResources.
        query.buildAndPrepare();
        query.executeQuery();
        this.rows = query.loadTargets();
        query.closeResources();
        SollTableModel model = new SollTableModel(this.rows, query.columnHeaders());
        this.table.setModel(model);
    }
}
