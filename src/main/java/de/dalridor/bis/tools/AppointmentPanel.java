/*
 * Shows the appointments of a time range in a sortable table and lets the user create, edit and
 * delete them through a dialog and stored procedures. loadData runs the range query, relabels and
 * sizes the columns and installs the header-sort and row-selection listeners, so it must run
 * before the table is used. Navigation-panel actions arrive through PropertyForwarder3 in
 * handleEvent. For new and change, performAction fills a record map from the selected row and
 * opens DlgTermine; on confirmation executeCommand turns the map into a parameter string with
 * buildSqlValues and runs TERMIN_I, TERMIN_U or TERMIN_D.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.TerminQuery;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.DateTimeCellRenderer;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class AppointmentPanel extends EditPanel implements PropertyChangeListener{
    /**
     * Replaced by a fresh SqlCommand in executeCommand and findColumn; handleEvent hands the
     * current instance to bindDetailTable.
     */
    private SqlCommand dbCommand;
    private AppConfig2 appContext;
    
    // Data variables
    private TerminQuery dbQuery;
    /**
     * Empty until loadData replaces it with the query's row vector; handleEvent passes it to
     * bindDetailTable.
     */
    private Vector rows = new Vector();
    private Vector headers = new Vector();
    /**
     * The initial model and sorter only wrap the empty vectors and loadData builds new ones;
     * sorter is package-private because HeaderSortListener2 toggles its sort order.
     */
    private VectorTableModel tableModel = new VectorTableModel(rows, headers);
    SortableTableModel sorter = new SortableTableModel(tableModel);

    /**
     * Property name fired by performAction after a confirmed save; the old value false and new
     * value true differ, so listeners are always notified.
     */
    public final String dataChangedEvent = "data changed";
    
    /**
     * Leaves the table with a placeholder model; there is no appointment data and no sort or
     * selection listener until loadData is called.
     */
    public AppointmentPanel() {
        appContext = AppConfig2.getInstance();
        dbCommand = new SqlCommand();
        initComponents();
    }
    
    /**
     * startTime and endTime bind to the first and second placeholders of the prepared TerminQuery;
     * if binding throws, the error is logged and the query still runs.
     */
    public void loadData(Timestamp startTime, Timestamp endTime) {
        dbQuery = new TerminQuery();
        dbQuery.buildAndPrepare();
        try {
            dbQuery.getStatement().setTimestamp(1, startTime);
            dbQuery.getStatement().setTimestamp(2, endTime);
        } catch (SQLException e) {
            java.util.logging.Logger.getLogger(AppointmentPanel.class.getName()).log(java.util.logging.Level.SEVERE, null, e);
        }
        dbQuery.executeQuery();
        dbQuery.loadResults();
        
        rows = dbQuery.getRows();
        headers = dbQuery.getColumnLabels();
        // The result needs at least 21 columns, since labels go up to index 19 and initLayout
        // sizes index 20; on a shorter Vector, set throws ArrayIndexOutOfBoundsException. Columns
        // 3 to 6 get key labels and 16 to 19 the matching display labels.
        headers.set(1, "Datum/Uhrzeit");
        headers.set(2, "Bezeichnung");
        headers.set(3, "Land");
        headers.set(4, "Relevanz-Key");
        headers.set(5, "Ergebnis-Key");
        headers.set(6, "Wirkung-Key");
        headers.set(16, "Land");
        headers.set(17, "Relevanz");
        headers.set(18, "Ergebnis");
        headers.set(19, "Wirkung");

        // The table shows the sorter rather than the raw model, so header clicks reorder the rows
        // that performAction later reads through table.getModel().
        tableModel = new VectorTableModel(rows, headers);
        sorter = new SortableTableModel(tableModel);
        table.setModel(sorter);

        // Header clicks are mapped to model columns in HeaderSortListener2 and toggle this sorter.
        table.getTableHeader().addMouseListener(new HeaderSortListener2(this));
        initLayout();
        // Binds the navigation panel to this table so its record actions operate on it.
        buttonPanel.getSelf().setTableModel(table);
        table.getSelectionModel().addListSelectionListener(new RowSelectionListener3(this));
        // Starting on the last row gives change and delete a record to work on; with an empty
        // result nothing is selected, and performAction falls back to a blank record.
        if (!rows.isEmpty())
                table.selectLastRow();
    }

    /**
     * Builds the scroll pane, table and navigation panel with a 4x4 placeholder model that
     * loadData replaces, hides the search control and forwards navigation events to handleEvent.
     * The layout stacks the table above the navigation panel: both stretch horizontally from a
     * 460-pixel default, the table also takes extra height beyond 275, and the panel keeps its
     * preferred height.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();
        buttonPanel = new RecordNavigationPanel();

        table.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollPane.setViewportView(table);

        buttonPanel.setSearchVisible(false);
        buttonPanel.addPropertyChangeListener(new PropertyForwarder3(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>  
    
    /**
     * Columns 1, 2 and 16 to 19 get the true flag and widths 120, 300, 40, 60, 140 and 140; every
     * other column gets false and 0. Those columns stay in the model, which performAction reads by
     * index 0 to 15.
     */
    void initLayout() {
        table.setColumnWidth(0, false, 0);
        table.setColumnWidth(1, true, 120);
        table.setColumnWidth(2, true, 300);
        table.setColumnWidth(3, false, 0);
        table.setColumnWidth(4, false, 0);
        table.setColumnWidth(5, false, 0);
        table.setColumnWidth(6, false, 0);
        table.setColumnWidth(7, false, 0);
        table.setColumnWidth(8, false, 0);
        table.setColumnWidth(9, false, 0);
        table.setColumnWidth(10, false, 0);
        table.setColumnWidth(11, false, 0);
        table.setColumnWidth(12, false, 0);
        table.setColumnWidth(13, false, 0);
        table.setColumnWidth(14, false, 0);
        table.setColumnWidth(15, false, 0);
        table.setColumnWidth(16, true, 40);
        table.setColumnWidth(17, true, 60);
        table.setColumnWidth(18, true, 140);
        table.setColumnWidth(19, true, 140);
        table.setColumnWidth(20, false, 0);
        // Runs after the model is installed, since the renderer is attached to the table's current
        // column objects.
        setColumnRenderer();
    }
    
    private void setColumnRenderer() {
        // Looks the column up by its header text, which loadData set to Datum/Uhrzeit, and renders
        // its timestamps with DateTimeCellRenderer.
        table.getColumn(table.getColumnName(1)).setCellRenderer(new DateTimeCellRenderer());
    }
    
    /**
     * Maps saveNew, save and delete, ignoring case, to TERMIN_I, TERMIN_U and TERMIN_D, passes the
     * value string from buildSqlValues, builds a stored-procedure call and returns the key that
     * queryKey reports. Any other command sets no procedure name.
     */
    public int executeCommand(String command, HashMap recordMap) {
        int recordKey = 0;
    
        // Initialize DB command
        dbCommand = new SqlCommand();
        if (command.equalsIgnoreCase("saveNew"))  
            dbCommand.setProcedureName("TERMIN_I");   // Insertstatement
        if (command.equalsIgnoreCase("save"))  
            dbCommand.setProcedureName("TERMIN_U");   // Update-Statement
        if (command.equalsIgnoreCase("delete")) {
            dbCommand.setProcedureName("TERMIN_D");   // Delete-Statement
        }
    
        // Add parameters
        dbCommand.setParameterList(buildSqlValues(command, recordMap));

        // Execute DB command
        dbCommand.buildSql("SP");
        recordKey = dbCommand.queryKey();
    
        return recordKey;
    }

    /**
     * This override acts only on delete: it calls performAction, which sends the selected row's
     * key to TERMIN_D and returns the key from executeCommand; every other command returns 1
     * without touching the database.
     */
    @Override
    public int findColumn(String command) {
        int recordKey = 0;
    
        // Initialize DB command
        dbCommand = new SqlCommand();
        if (command.equalsIgnoreCase("delete")) {   
            recordKey = performAction(command);
        }
        else
            recordKey = 1;
    
        return recordKey;
    }

    /**
     * Builds the positional argument list for the stored procedure, so the order must match the
     * procedure's parameters. Insert and update each send 15 values, insert starting with null for
     * the key and update with the existing key; delete sends the key alone, and any other command
     * yields an empty string.
     */
    public String buildSqlValues(String command, HashMap recordMap) {
        String values = "";
        if (command.equalsIgnoreCase("delete")) {   
            values += String.valueOf(recordMap.get("TERMIN_KEY_TERMIN")); 
        }
        else if (command.equalsIgnoreCase("saveNew")) {
            // Insert-statement  
            values += "null,";
            // The timestamp is quoted in its toString form; the title is trimmed and each single
            // quote doubled, so it's becomes 'it''s'.
            values += "'" + recordMap.get("TERMIN_TIMESTAMP") + "',";
            values += "'" + String.valueOf(recordMap.get("TERMIN_BEZEICHNUNG")).trim().replace("'", "''") + "',";
            // toSqlParam handles the optional key and value fields, while the ALARM, ERINNERUNG
            // and COUNTDOWN flags are written as their plain string values.
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_KEY_LAND")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_KEY_RELEVANZ")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_KEY_TERMWERT")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_KEY_TERMWIRK")) + ",";
            values += recordMap.get("TERMIN_ALARM") + ",";
            values += recordMap.get("TERMIN_ERINNERUNG") + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_ERINNERUNG_VALUE")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_ERINNERUNG_KEY_EINHEITEN")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_ERINNERUNG_TIMESTAMP")) + ",";
            values += recordMap.get("TERMIN_COUNTDOWN") + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_COUNTDOWN_VALUE")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_COUNTDOWN_KEY_EINHEITEN")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_COUNTDOWN_TIMESTAMP"));
        }
        else if (command.equalsIgnoreCase("save")) {
            // Update-statement  
            values += recordMap.get("TERMIN_KEY_TERMIN") + ",";
            values += "'" + recordMap.get("TERMIN_TIMESTAMP") + "',";
            values += "'" + String.valueOf(recordMap.get("TERMIN_BEZEICHNUNG")).trim().replace("'", "''") + "',";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_KEY_LAND")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_KEY_RELEVANZ")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_KEY_TERMWERT")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_KEY_TERMWIRK")) + ",";
            values += recordMap.get("TERMIN_ALARM") + ",";
            values += recordMap.get("TERMIN_ERINNERUNG") + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_ERINNERUNG_VALUE")) + ",";
            // Unlike the insert branch, the two unit keys go through toSqlValue here, so a stored
            // 0 is sent as null.
            values += toSqlValue(recordMap.get("TERMIN_ERINNERUNG_KEY_EINHEITEN")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_ERINNERUNG_TIMESTAMP")) + ",";
            values += recordMap.get("TERMIN_COUNTDOWN") + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_COUNTDOWN_VALUE")) + ",";
            values += toSqlValue(recordMap.get("TERMIN_COUNTDOWN_KEY_EINHEITEN")) + ",";
            values += OmUtil.toSqlParam(recordMap.get("TERMIN_COUNTDOWN_TIMESTAMP"));
        }

        return values;
    }
    
    /**
     * Turns a nonzero Integer into its digits and anything else into null: 7 gives "7", while 0,
     * the String "7" and a null object all give "null".
     */
    public static String toSqlValue(Object obj) {
        String result = "";
        if (obj instanceof Integer)
            if (((Integer) obj).intValue() == 0)
                result = "null";
            else
                result = String.valueOf(obj);
        else
            result = "null";
        return result;
    }

    /**
     * Every event from the navigation panel must carry a non-null new value, since its string form
     * is taken as the action name.
     */
    void handleEvent(PropertyChangeEvent event) {
        // Reads the actions sent by the navigation panel and processes them.
        String action = event.getNewValue().toString();
        if(action.equals("dataClose")) {
            try {
                // Closes whichever internal frame is selected on the application desktop; a veto
                // is logged at INFO and the frame stays open.
                appContext.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Uncaught exception", ex);
            }
        }
        if(action.equals("print")) {				
        }
        if (action.equals("search")) {  
        }
        // Runs for every action, including new and change, before performAction opens the dialog
        // for those two.
        bindDetailTable(this, buttonPanel, action, sorter, table, dbCommand, rows);
        if (action.equalsIgnoreCase("new") || action.equalsIgnoreCase("change"))
            performAction(action);
    }
    
    /**
     * Returns -1 when the dialog is cancelled; otherwise returns the key from executeCommand.
     */
    private int performAction(String action) {
        int recordKey = -1;
        // dbMap carries the action and a dialogCommand flag that starts at false; only a true
        // value after the dialog closes leads to a save.
        HashMap dbMap = new HashMap();
        dbMap.put("actionCommand", action);
        dbMap.put("dialogCommand", new Boolean(false));
        HashMap recordMap = new HashMap();
    
        // Set transferable object
        int row = table.getSelectedRow();
        // Columns 0 to 15 of the shown row are copied under the field names that buildSqlValues
        // expects. For new, or when no row is selected, the defaults below are used, even for
        // change.
        if (row >= 0 && (action.equalsIgnoreCase("change") || action.equalsIgnoreCase("delete"))) {  
            recordMap.put("TERMIN_KEY_TERMIN", table.getModel().getValueAt(row,0));
            recordMap.put("TERMIN_TIMESTAMP", table.getModel().getValueAt(row,1));
            recordMap.put("TERMIN_BEZEICHNUNG", table.getModel().getValueAt(row,2));
            recordMap.put("TERMIN_KEY_LAND", table.getModel().getValueAt(row,3));
            recordMap.put("TERMIN_KEY_RELEVANZ", table.getModel().getValueAt(row,4));
            recordMap.put("TERMIN_KEY_TERMWERT", table.getModel().getValueAt(row,5));
            recordMap.put("TERMIN_KEY_TERMWIRK", table.getModel().getValueAt(row,6));
            recordMap.put("TERMIN_ALARM", table.getModel().getValueAt(row,7));
            recordMap.put("TERMIN_ERINNERUNG", table.getModel().getValueAt(row,8));
            recordMap.put("TERMIN_ERINNERUNG_VALUE", table.getModel().getValueAt(row,9));
            recordMap.put("TERMIN_ERINNERUNG_KEY_EINHEITEN", table.getModel().getValueAt(row,10));
            recordMap.put("TERMIN_ERINNERUNG_TIMESTAMP", table.getModel().getValueAt(row,11));
            recordMap.put("TERMIN_COUNTDOWN", table.getModel().getValueAt(row,12));
            recordMap.put("TERMIN_COUNTDOWN_VALUE", table.getModel().getValueAt(row,13));
            recordMap.put("TERMIN_COUNTDOWN_KEY_EINHEITEN", table.getModel().getValueAt(row,14));
            recordMap.put("TERMIN_COUNTDOWN_TIMESTAMP", table.getModel().getValueAt(row,15));
        }
        else {
            recordMap.put("TERMIN_KEY_TERMIN", null);
            // A new appointment starts at the current minute with an empty title, all three flags
            // at 0 and every optional field null.
            recordMap.put("TERMIN_TIMESTAMP", appContext.getCurrentMinuteTimestamp());
            recordMap.put("TERMIN_BEZEICHNUNG", "");
            recordMap.put("TERMIN_KEY_LAND", null);
            recordMap.put("TERMIN_KEY_RELEVANZ", null);
            recordMap.put("TERMIN_KEY_TERMWERT", null);
            recordMap.put("TERMIN_KEY_TERMWIRK", null);
            recordMap.put("TERMIN_ALARM", new Integer(0));
            recordMap.put("TERMIN_ERINNERUNG", new Integer(0));
            recordMap.put("TERMIN_ERINNERUNG_VALUE", null);
            recordMap.put("TERMIN_ERINNERUNG_KEY_EINHEITEN", null);
            recordMap.put("TERMIN_ERINNERUNG_TIMESTAMP", null);
            recordMap.put("TERMIN_COUNTDOWN", new Integer(0));
            recordMap.put("TERMIN_COUNTDOWN_VALUE", null);
            recordMap.put("TERMIN_COUNTDOWN_KEY_EINHEITEN", null);
            recordMap.put("TERMIN_COUNTDOWN_TIMESTAMP", null);
        }

        // Open dialog 
        if (action.equalsIgnoreCase("new") || action.equalsIgnoreCase("change")) {  
            // The second argument is true; the code after setVisible reads the outcome from dbMap
            // and the edited fields from recordMap.
            DlgTermine dialog = new DlgTermine(JOptionPane.getRootFrame(), true, recordMap, dbMap);
            dialog.setVisible(true);
            // After close dialog
            if (((Boolean) dbMap.get("dialogCommand")).booleanValue()) {
                if (action.equalsIgnoreCase("new")) {
                    recordKey = executeCommand("saveNew", recordMap);
                    // Records the last action on the navigation panel, which is set to saveNew,
                    // save or cancel depending on the outcome.
                    buttonPanel.setLastAction("saveNew");
                }
                else {
                    recordKey = executeCommand("save", recordMap);
                    buttonPanel.setLastAction("save");
                }
                firePropertyChange(this.dataChangedEvent, false, true);
            }
            else 
                buttonPanel.setLastAction("cancel");
        }
        else if (action.equalsIgnoreCase("delete")) {  
            // Delete opens no dialog; the selected row's key goes straight to TERMIN_D.
            recordKey = executeCommand("delete", recordMap);
        }
        return recordKey;
    }
    
    /**
     * When a property change reaches this panel and EditPanel reports no unsaved changes, the
     * table selection is restored through the navigation panel.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (this.hasChanges() == false) {
            restoreSelection(true, buttonPanel, table);
        }
    }

    // Variables declaration - do not modify                     
    private JScrollPane scrollPane;
    private RecordNavigationPanel buttonPanel;
    /**
     * Package-private so the header and selection listeners can reach the table.
     */
    AutoSizeTable table;
    // End of variables declaration                   
}
