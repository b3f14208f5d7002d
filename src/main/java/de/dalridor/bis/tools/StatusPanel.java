/*
 * Keeps a list of status entries in an internal frame: a MentalStatusQuery loads the rows, shown
 * through a sortable table next to one text field. Selecting a row makes
 * StatusRowSelectionListener call setEditing(true), which copies that row's text into the field.
 * Navigation commands travel from StatusPropertyForwarder through handleEvent into onPropertyEvent
 * and on to the inherited bindDataTable. findColumn, getLabel and setColumnVisible run the insert,
 * update and delete stored procedures and mirror the outcome in the table. New rows carry the row
 * count in column 2, and updates read the selected row's last column as their index into rows.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.MentalStatusQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class StatusPanel extends EditableInternalFrame implements PropertyChangeListener {
    private SqlCommand sqlCommand;
    private MentalStatusQuery query;
    private static Logger logger;
    /**
     * Rows from the query; they are handed to tableModel and also read directly by
     * setColumnVisible to update an existing row.
     */
    private Vector rows;
    private Vector columnNames;
    private AppConfig2 appConfig;
    private VectorTableModel tableModel;
    /**
     * Package-visible so StatusHeaderListener can sort through it; the table shows this wrapper,
     * not tableModel.
     */
    SortableTableModel sortModel;
    private JPanel detailPanel;
    private JScrollPane scrollPane;
    private CustomLabel statusLabel;
    private RecordNavigationPanel navigationPanel;
    private FormattedInputField statusField;
    /**
     * Package-visible so the header and selection listeners can reach columns and the selected
     * row.
     */
    AutoSizeTable table;

    public StatusPanel() {
        // Results must be loaded before rows and column names are taken from the query.
        this.query = new MentalStatusQuery();
        this.query.loadResults();
        this.rows = this.query.getRows();
        this.columnNames = this.query.getColumnNames();
        // Renames the first two headers; fewer than two columns makes Vector.setElementAt throw
        // ArrayIndexOutOfBoundsException.
        this.columnNames.setElementAt( "Key", 0 );
        this.columnNames.setElementAt( "Status", 1 );
        this.tableModel = new VectorTableModel( this.rows, this.columnNames );
        this.appConfig = AppConfig2.getInstance();
        this.sqlCommand = new SqlCommand();
        logger = Logger.getLogger( this.getClass().getName() );
        // StatusTableListener relays changes of the inner model, not of sortModel, to
        // onTableChanged.
        this.tableModel.addTableModelListener( new StatusTableListener( this ) );
        this.sortModel = new SortableTableModel( this.tableModel );
        // Creates table and navigationPanel, so every later line that uses them depends on this
        // call coming first.
        this.initComponents();
        // Swaps out the placeholder model set in initComponents.
        this.table.setModel( this.sortModel );
        this.table.getTableHeader().addMouseListener( new StatusHeaderListener( this ) );
        this.navigationPanel.getSelf().setTableModel( this.table );
        this.configureColumns();
        // Added before selectFirstRow, so the first selection already fills statusField through
        // setEditing(true).
        this.table.getSelectionModel().addListSelectionListener( new StatusRowSelectionListener( this ) );
        // An empty result leaves nothing selected and the field empty.
        if ( !this.rows.isEmpty() ) {
            this.table.selectFirstRow();
        }

        // Runs last, so the text that the initial selection puts into statusField is not reported
        // to propertyChange.
        this.loadData();
    }

    private void initComponents() {
        this.scrollPane = new JScrollPane();
        this.table = new AutoSizeTable();
        this.detailPanel = new JPanel();
        this.statusLabel = new CustomLabel();
        this.statusField = new FormattedInputField();
        this.navigationPanel = new RecordNavigationPanel();
        // Four empty placeholder rows, replaced by sortModel once the constructor continues.
        this.table.setModel( new DefaultTableModel( new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"} ) );
        this.scrollPane.setViewportView( this.table );
        this.statusLabel.setText( "Status" );
        GroupLayout detailLayout = new GroupLayout( this.detailPanel );
        this.detailPanel.setLayout( detailLayout );
        // Here -1 is DEFAULT_SIZE, -2 PREFERRED_SIZE and 32767 Short.MAX_VALUE: the field prefers
        // 185 and stretches, while the label stays at its preferred width.
        detailLayout.setHorizontalGroup( detailLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( detailLayout.createSequentialGroup().addContainerGap().addComponent( this.statusLabel, -2, -1, -2 ).addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED ).addComponent( this.statusField, -1, 185, 32767 ).addContainerGap() ) );
        // A trailing gap that prefers 250 and grows without limit holds label and field at the
        // top.
        detailLayout.setVerticalGroup( detailLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( detailLayout.createSequentialGroup().addContainerGap().addGroup( detailLayout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( this.statusLabel, -2, -1, -2 ).addComponent( this.statusField, -2, -1, -2 ) ).addContainerGap( 250, 32767 ) ) );
        this.navigationPanel.setPrintVisible( false );
        this.navigationPanel.setSearchVisible( false );
        // Routes navigation commands through handleEvent to onPropertyEvent.
        this.navigationPanel.addPropertyChangeListener( new StatusPropertyForwarder( this ) );
        GroupLayout contentLayout = new GroupLayout( this.getContentPane() );
        this.getContentPane().setLayout( contentLayout );
        // The table's scroll pane keeps a preferred width of 204 beside the stretching detail
        // panel; the navigation panel gets its own row.
        contentLayout.setHorizontalGroup( contentLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( contentLayout.createSequentialGroup().addComponent( this.scrollPane, -2, 204, -2 ).addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED ).addComponent( this.detailPanel, -1, -1, 32767 ) ).addGroup( contentLayout.createSequentialGroup().addComponent( this.navigationPanel, -2, -1, -2 ).addContainerGap() ) );
        // The table area prefers a height of 281 and is set apart from the navigation panel by an
        // unrelated-size gap.
        contentLayout.setVerticalGroup( contentLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( contentLayout.createSequentialGroup().addGroup( contentLayout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( this.detailPanel, -1, -1, 32767 ).addComponent( this.scrollPane, GroupLayout.Alignment.TRAILING, -1, 281, 32767 ) ).addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED ).addComponent( this.navigationPanel, -2, -1, -2 ) ) );
        this.pack();
    }

    private void onPropertyEvent(PropertyChangeEvent event) {
        // Taken from the event's new value, so a null new value throws NullPointerException.
        String command = event.getNewValue().toString();
        if ( command.equals( "dataClose" ) ) {
            try {
                // Targets the desktop's selected frame, which need not be this panel.
                this.appConfig.getDesktopPane().getSelectedFrame().setClosed( true );
            } catch (PropertyVetoException e) {
                // A veto is only logged; the command is still handed on below.
                logger.log( Level.INFO, "Uncaught exception", e );
            }
        }

        // Every command, dataClose included, reaches bindDataTable together with the shared model,
        // table, command object and rows.
        bindDataTable( this, this.navigationPanel, command, this.sortModel, this.table, this.sqlCommand, this.rows );
    }

    /**
     * Columns 0 and 2, key and position, get width 0 so they stay out of view but remain in the
     * model; column 1 shows the status text at 150.
     */
    private void configureColumns() {
        this.table.setColumnWidth( 0, false, 0 );
        this.table.setColumnWidth( 1, true, 150 );
        this.table.setColumnWidth( 2, false, 0 );
    }

    private void onTableChanged(TableModelEvent event) {
    }

    private void loadData() {
        this.statusField.addValueChangeListener( this );
    }

    /**
     * Receives statusField value changes registered in loadData; restoreForm runs only while
     * hasChanges reports nothing pending.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if ( !this.hasChanges() ) {
            this.restoreForm( true, this.navigationPanel );
        }

    }

    /**
     * Runs the insert, update or delete stored procedure for the command, matched ignoring case,
     * with arguments from getLabel, and returns queryKey's result; unknown commands run nothing
     * and return 0.
     */
    @Override
    public int findColumn(String command) {
        int result = 0;
        if ( command.equalsIgnoreCase( "saveNew" ) ) {
            this.sqlCommand.setProcedureName( "MNSTATUS_I" );
            this.sqlCommand.setParameterList( this.getLabel( command ) );
            this.sqlCommand.buildSql( "SP" );
            result = this.sqlCommand.queryKey();
        }

        if ( command.equalsIgnoreCase( "save" ) ) {
            this.sqlCommand.setProcedureName( "MNSTATUS_U" );
            this.sqlCommand.setParameterList( this.getLabel( command ) );
            this.sqlCommand.buildSql( "SP" );
            result = this.sqlCommand.queryKey();
        }

        if ( command.equalsIgnoreCase( "delete" ) ) {
            this.sqlCommand.setProcedureName( "MNSTATUS_D" );
            this.sqlCommand.setParameterList( this.getLabel( command ) );
            this.sqlCommand.buildSql( "SP" );
            result = this.sqlCommand.queryKey();
        }

        return result;
    }

    /**
     * Builds the procedure arguments: the selected key for delete, the key plus quoted text for
     * save, and null plus quoted text for saveNew; other commands yield an empty string. For key 3
     * and text " can't reach " save gives 3,'can''t reach'.
     */
    @Override
    public String getLabel(String command) {
        String parameters = "";
        if ( command.equalsIgnoreCase( "delete" ) ) {
            parameters = this.table.getModel().getValueAt( this.table.getSelectedRow(), 0 ).toString().trim();
        } else if ( command.equalsIgnoreCase( "save" ) ) {
            // Doubling single quotes keeps the text one SQL string literal.
            parameters = this.table.getModel().getValueAt( this.table.getSelectedRow(), 0 ).toString().trim() + ",'" + this.statusField.getText().trim().replace( "'", "''" ) + "'";
        } else if ( command.equalsIgnoreCase( "saveNew" ) ) {
            parameters = "null,'" + this.statusField.getText().trim().replace( "'", "''" ) + "'";
        }

        return parameters;
    }

    /**
     * Reflects a finished insert or update in the table: a new row sized to the query's column
     * count is filled, appended and selected, while an existing row vector is rewritten in place
     * and passed to updateRow.
     */
    @Override
    public void setColumnVisible(boolean isNew, int key) {
        Vector row = new Vector();
        row.setSize( this.query.getColumnCount() );
        if ( isNew ) {
            this.fillRowValues( row, isNew, key );
            this.sortModel.appendRow( row );
            this.table.selectLastRow();
        } else {
            // The last column of the selected row stores its position in rows, so a value of 2
            // updates the third row vector regardless of sort order.
            int rowIndex = ( ( Integer )this.table.getModel().getValueAt( this.table.getSelectedRow(), this.table.getColumnCount() - 1 ) ).intValue();
            Vector existingRow = ( Vector )this.rows.elementAt( rowIndex );
            this.fillRowValues( existingRow, isNew, key );
            this.sortModel.updateRow( existingRow, rowIndex );
        }

    }

    /**
     * Always writes the trimmed field text to column 1 via convertValue; new rows also get the key
     * in column 0 and the row count taken before appending in column 2, so 8 loaded rows give the
     * new row 8.
     */
    void fillRowValues(Vector row, boolean isNew, int key) {
        row.setElementAt( this.query.convertValue( this.statusField.getText().trim(), 1 ), 1 );
        if ( isNew ) {
            row.setElementAt( this.query.convertValue( String.valueOf( key ), 0 ), 0 );
            row.setElementAt( this.query.convertValue( String.valueOf( this.rows.size() ), 2 ), 2 );
        }

    }

    /**
     * On true, copies model column 1 of the selected row, trimmed, into statusField; on false,
     * clears the field.
     */
    @Override
    public void setEditing(boolean editing) {
        if ( editing ) {
            this.statusField.setText( this.table.getModel().getValueAt( this.table.getSelectedRow(), 1 ).toString().trim() );
        } else {
            this.statusField.setText( "" );
        }

    }

    // Lets the listener classes reach the private handlers.
    static void onTableChanged(StatusPanel panel, TableModelEvent event) {
        panel.onTableChanged( event );
    }

    static void handleEvent(StatusPanel panel, PropertyChangeEvent event) {
        panel.onPropertyEvent( event );
    }
}
