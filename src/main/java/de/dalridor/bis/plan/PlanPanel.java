/*
 * Shows the planned positions of one depot in a sortable table and lets the user add, edit or
 * delete them from a popup menu. loadPositions installs a fresh data model and sorter, hides the
 * key columns and sets the cell renderers. handleAction copies the selected row, or default
 * values, into a map, lets a dialog edit it and passes it to execute, which picks an insert,
 * update or delete procedure and builds its argument text with buildCallArgs. depotIndex is shared
 * state: loadPositions sets it, updateButtons uses it to enable the actions, and every argument
 * list includes it. When execute gets a positive result, it fires a MODEL_ACTION property change
 * carrying the submitted values.
 */
package de.dalridor.bis.plan;

import de.dalridor.bis.settings.LookupCache;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.render.DecimalCellRenderer;
import de.dalridor.bis.render.DirectionCellRenderer;
import de.dalridor.bis.render.ReportFormats;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

public class PlanPanel extends JPanel {

    /**
     * Property name fired by execute after a stored procedure reports a positive result; the new
     * value is the map of submitted values.
     */
    public final static String MODEL_ACTION = "modelaction";

    private VectorTableModel dataModel;
    SortableTableModel sortedModel;
    private Action addAction = null;
    private Action editAction = null;
    private Action deleteAction = null;
    private ImageIcon addIcon = null;
    private ImageIcon editIcon = null;
    private ImageIcon deleteIcon = null;
    private SqlCommand dbCall;
    /**
     * Depot key kept as text so it can be spliced into procedure arguments; "-1" means no depot is
     * loaded, and updateButtons then disables every action.
     */
    private String depotIndex = "-1";
    private LookupCache settings = null;
    private JScrollPane scrollPane;

    private JMenuItem addMenuItem;
    private JMenuItem deleteMenuItem;
    private JMenuItem editMenuItem;

    AutoSizeTable table;
    JPopupMenu popupMenu;

    /** Creates new form PlanPanel */
    public PlanPanel() {
        // The actions are built before initComponents because that method binds them to the popup
        // menu items.
        addAction = new ToolbarAction(
            this,
            "Position hinzufügen",
            addIcon,
            "Geplante Position hinzufügen",
            new Integer(KeyEvent.VK_H)
        );

        editAction = new ToolbarAction(
            this,
            "Position bearbeiten",
            editIcon,
            "Geplante Position bearbeiten.",
            new Integer(KeyEvent.VK_B)
        );

        deleteAction = new ToolbarAction(
            this,
            "Position löschen",
            deleteIcon,
            "Geplante Position löschen.",
            new Integer(KeyEvent.VK_L)
        );

        // Read by applyRenderers to override the number formats, so it must be set before any call
        // to loadPositions.
        settings = LookupCache.getInstance();

        initComponents();

        // Lets the popup also open over the scroll pane area that the table rows do not cover.
        scrollPane.addMouseListener(new PopupMouseListener2(this));

        table.addMouseListener(new PopupMouseListener(this));

        table.getTableHeader().addMouseListener(
            new ColumnSortListener( this )
        );
    }

    private void initComponents()
    {
        this.popupMenu = new JPopupMenu();
        this.addMenuItem = new JMenuItem();
        this.editMenuItem = new JMenuItem();
        this.deleteMenuItem = new JMenuItem();

        this.scrollPane = new JScrollPane();
        this.table = new AutoSizeTable();

        // setAction copies the action's name and tooltip into the item, so the bundle text below
        // must be set after it to take effect.
        this.addMenuItem.setAction(addAction);

        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp");

        this.addMenuItem.setText( bundle.getString("position_hinzufuegen") ); // NOI18N
        this.addMenuItem.setToolTipText( bundle.getString("geplante_position_hinzufuegen")  ); // NOI18N
        // handleAction, execute and buildCallArgs branch on these three commands ("saveNew",
        // "save", "delete").
        this.addMenuItem.setActionCommand("saveNew"); // NOI18N
        this.popupMenu.add(this.addMenuItem);

        this.editMenuItem.setAction(editAction);

        this.editMenuItem.setText(bundle.getString("position_bearbeiten")); // NOI18N
        this.editMenuItem.setToolTipText(bundle.getString("geplante_position_bearbeiten")); // NOI18N
        this.editMenuItem.setActionCommand("save"); // NOI18N
        this.popupMenu.add(this.editMenuItem);

        this.deleteMenuItem.setAction(deleteAction);

        this.deleteMenuItem.setText(bundle.getString("position_loeschen")); // NOI18N
        this.deleteMenuItem.setToolTipText( bundle.getString("geplante_position_loeschen") ); // NOI18N
        this.deleteMenuItem.setActionCommand("delete"); // NOI18N

        this.popupMenu.add(this.deleteMenuItem);

        setBorder(BorderFactory.createTitledBorder( bundle.getString("geplante_position") )
        ); // NOI18N

        // Placeholder model shown until loadPositions installs the real data and sorter.
        this.table.setModel(new DefaultTableModel(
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
        this.scrollPane.setViewportView(table);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
        );

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.scrollPane, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
        );
    }

    /**
     * Expects each row to hold the twelve fields in the order listed below. The column-name vector
     * is changed in place: an empty one is filled with all twelve names, and otherwise indices 2
     * to 10 are overwritten, so a non-empty vector needs at least eleven entries or setElementAt
     * throws.
     */
    public void loadPositions(
        Vector<Vector <Object>> positions,
        Vector<String> columnNames,
        Integer depotIndex
    ) {
        if( columnNames.isEmpty() ) {
            columnNames.add( "DepotPosIndex" );                   // 0  Hidden Field
            columnNames.add( "DepotIndex" );                      // 1  Hidden Field
            columnNames.add( "Positionierung" );                  // 2
            columnNames.add( "Einstieg" );                        // 3
            columnNames.add( "Initial-Stopp" );                   // 4
            columnNames.add( "Kursziel 1" );                      // 5
            columnNames.add( "Kursziel 2"   );                    // 6
            columnNames.add( "Kursziel 3" );                      // 7
            columnNames.add( "Depot" );                           // 8
            columnNames.add( "Instrument" );                      // 9
            columnNames.add( "Anzahl" );                          // 10
            columnNames.add( "rowIndex" );                        // 11 Hidden Field
        }
        else {
            columnNames.setElementAt( "Positionierung", 2 );
            columnNames.setElementAt( "Einstieg", 3);
            columnNames.setElementAt( "Initial-Stopp", 4);
            columnNames.setElementAt( "Kursziel 1", 5);
            columnNames.setElementAt( "Kursziel 2", 6 );
            columnNames.setElementAt( "Kursziel 3", 7 );
            columnNames.setElementAt( "Depot", 8 );
            columnNames.setElementAt( "Instrument", 9 );
            columnNames.setElementAt( "Anzahl", 10 );
        }

        // Stored before updateButtons runs so the actions reflect the newly loaded depot.
        this.depotIndex = depotIndex.toString();

        // Each call builds a new model and sorter; the ColumnSortListener added by the constructor
        // sorts whichever sorter is current.
        dataModel = new VectorTableModel( positions, columnNames );
        sortedModel = new SortableTableModel( dataModel );
        table.setModel( sortedModel );

        configureColumns();

        // Preselect a row if data is available
        if( !positions.isEmpty() ) {
            // Selecting a row here lets updateButtons below enable edit and delete straight away.
            table.selectLastRow();
        }

        updateButtons();
    }

    void  configureColumns() {

        // Width 0 hides the two key columns and the row index; handleAction still reads them
        // through the model.
        table.setColumnWidth( 0, false, 0 );
        table.setColumnWidth( 1, false, 0 );
        table.setColumnWidth( 2, true, 80 );
        table.setColumnWidth( 11, false, 0 );

        applyRenderers();
    }

    private void applyRenderers() {

        // Default patterns; a non-empty label from the settings replaces each one. The instanceof
        // test is false for null, so a missing label keeps the default.
        String numTwoDigits    = ReportFormats.balanceFormat();
        String numFourdigits   = ReportFormats.amountFormat();

        String cat = settings.getTopCategoryLabel();
        String per = settings.getTopPeriodLabel();

        if( cat instanceof String && cat.length() > 0 ) numTwoDigits     = cat;
        if( per instanceof String && per.length() > 0 ) numFourdigits    = per;

        // Columns are looked up by their current header names, so this must run after the new
        // model is on the table.
        table.getColumn(
            table.getColumnName( 2 )
        ).setCellRenderer(
            new DirectionCellRenderer()
        );

        table.getColumn(
            table.getColumnName( 3 )
        ).setCellRenderer(
            new DecimalCellRenderer( numFourdigits )
        );

        table.getColumn(
            table.getColumnName( 4 )
        ).setCellRenderer(
            new DecimalCellRenderer( numFourdigits )
        );

        table.getColumn(
            table.getColumnName( 5 )
        ).setCellRenderer(
            new DecimalCellRenderer( numFourdigits )
        );

        table.getColumn(
            table.getColumnName( 6 )
        ).setCellRenderer(
            new DecimalCellRenderer( numFourdigits )
        );

        table.getColumn(
            table.getColumnName( 7 )
        ).setCellRenderer(
            new DecimalCellRenderer( numFourdigits )
        );

        // Quantity uses the first pattern, while the price columns 3 to 7 use the second.
        table.getColumn(
             table.getColumnName(10)
        ).setCellRenderer(
            new DecimalCellRenderer( numTwoDigits )
        );
    }

    /**
     * The dialog reports whether the user confirmed by setting dialogCommand to true in
     * dialogProperties; it starts as false, so closing the dialog any other way skips the database
     * call.
     */
    void handleAction(ActionEvent evt) {

        HashMap dialogProperties = new HashMap();

        dialogProperties.put(
            "actionCommand",
             evt.getActionCommand()
        );

        dialogProperties.put(
            "dialogCommand",
            new Boolean(
                false
            )
        );

        HashMap transferValues = new HashMap();

       // The row index comes from the view, and values are read through the sorted model currently
       // on the table.
       int selectedRow = table.getSelectedRow();

        // Transfer values
        if(
            ( selectedRow >= 0 ) &&
            (
             evt.getActionCommand().equalsIgnoreCase( "save" ) ||
             evt.getActionCommand().equalsIgnoreCase( "delete" )
            )
        ) {
            transferValues.put( "TPLANPOS_KEY_TPLANPOS"        , table.getModel().getValueAt( selectedRow,  0 ) );
            transferValues.put( "TPLANPOS_KEY_TPLAN"           , table.getModel().getValueAt( selectedRow,  1 ) );
            transferValues.put( "TPLANPOS_TRADE_TYPE"          , table.getModel().getValueAt( selectedRow,  2 ) );
            transferValues.put( "TPLANPOS_EINSTIEG"            , table.getModel().getValueAt( selectedRow,  3 ) );
            transferValues.put( "TPLANPOS_INITIAL_STOP"        , table.getModel().getValueAt( selectedRow,  4 ) );
            transferValues.put( "TPLANPOS_KURSZIEL1"           , table.getModel().getValueAt( selectedRow,  5 ) );
            transferValues.put( "TPLANPOS_KURSZIEL2"           , table.getModel().getValueAt( selectedRow,  6 ) );
            transferValues.put( "TPLANPOS_KURSZIEL3"           , table.getModel().getValueAt( selectedRow,  7 ) );
            transferValues.put( "TPLANPOS_KEY_DEPOT"           , table.getModel().getValueAt( selectedRow,  8 ) );
            transferValues.put( "TPLANPOS_WERTPAPIERE"         , table.getModel().getValueAt( selectedRow,  9 ) );
            transferValues.put( "TPLANPOS_ANZAHL"              , table.getModel().getValueAt( selectedRow, 10 ) );
        }
        else {
            // Empty fields
            transferValues.put( "TPLANPOS_KEY_TPLANPOS"        , null );
            // Defaults for a new position, or for a save or delete with no row selected. With
            // these values, delete sends a null key.
            transferValues.put( "TPLANPOS_KEY_TPLAN"           , null );
            transferValues.put( "TPLANPOS_TRADE_TYPE"          ,"L" );
            transferValues.put( "TPLANPOS_EINSTIEG"            , new Double(0) );
            transferValues.put( "TPLANPOS_INITIAL_STOP"        ,new Double(0) );
            transferValues.put( "TPLANPOS_KURSZIEL1"           ,new Double(0) );
            transferValues.put( "TPLANPOS_KURSZIEL2"           ,new Double(0) );
            transferValues.put( "TPLANPOS_KURSZIEL3"           ,new Double(0) );
            transferValues.put( "TPLANPOS_KEY_DEPOT"           , null );
            transferValues.put( "TPLANPOS_WERTPAPIERE"         , "" );
            transferValues.put( "TPLANPOS_ANZAHL"              , new Double(0) );
        }

        if (
            evt.getActionCommand().equalsIgnoreCase("save") ||
            evt.getActionCommand().equalsIgnoreCase("saveNew")
        ) {
            new DlgTPlanPos(
                JOptionPane.getRootFrame(),
                true,
                transferValues,
                dialogProperties
            ).setVisible( true );

            // Read only after setVisible returns, which is when the dialog has had its chance to
            // change the flag.
            if ( ((Boolean) dialogProperties.get("dialogCommand") ).booleanValue() ) {
                execute( evt.getActionCommand(), transferValues );
            }
        }

        // Delete runs straight away with the row's values; no dialog is shown.
        if ( evt.getActionCommand().equalsIgnoreCase("delete") ) {
            execute( evt.getActionCommand(), transferValues );
        }

    }

    /**
     * Builds a new SqlCommand for each call. A command other than the three known ones sets no
     * procedure name, and buildCallArgs then returns an empty string. Returns whatever queryKey
     * returns, and only a value above 0 fires the change event.
     */
    public int execute(String command, HashMap transferValues) {

        int result = 0;
        dbCall = new SqlCommand();

        if ( command.equalsIgnoreCase("saveNew") ) dbCall.setProcedureName("TPLANPOS_I");
        if ( command.equalsIgnoreCase("save"   ) ) dbCall.setProcedureName("TPLANPOS_U");
        if ( command.equalsIgnoreCase("delete" ) ) dbCall.setProcedureName("TPLANPOS_D");

        dbCall.setParameterList( buildCallArgs(command, transferValues) );

        dbCall.buildSql( "SP" );

        result = dbCall.queryKey();

        if (result > 0) {
             // Listeners are expected to reload the table; because the old value is null, the
             // event is always delivered.
             firePropertyChange(MODEL_ACTION,null, transferValues);
        }

        return result;
    }

    /**
     * Produces a comma-separated argument list in the procedure's parameter order. Example for
     * saveNew with the default values and depotIndex "7":
     * null,7,'L',0.0,0.0,0.0,0.0,0.0,null,null,0.0. Here number(Double 0) gives "0.0", the null
     * depot key gives "null", and quote("") gives "null".
     */
    public String buildCallArgs (String command, HashMap transferValues) {
        String result = "";

        if ( command.equalsIgnoreCase("delete") ) {
            result = number( transferValues.get("TPLANPOS_KEY_TPLANPOS") ) +
                "," + this.depotIndex;
        }
        else if ( command.equalsIgnoreCase("saveNew") ) {
            // New position: no key yet
            result =
                "null,"        +
                this.depotIndex   +
                ",'"           +
                transferValues.get("TPLANPOS_TRADE_TYPE").toString().trim().replace("'", "''") +
                "',"           +
                number( transferValues.get("TPLANPOS_EINSTIEG")) +
                "," +
                number( transferValues.get("TPLANPOS_INITIAL_STOP")) +
                "," +
                number( transferValues.get("TPLANPOS_KURSZIEL1")) +
                "," +
                number( transferValues.get("TPLANPOS_KURSZIEL2")) +
                "," +
                number( transferValues.get("TPLANPOS_KURSZIEL3")) +
                "," +
                number( transferValues.get("TPLANPOS_KEY_DEPOT")) +
                "," +
                quote(transferValues.get("TPLANPOS_WERTPAPIERE").toString().trim()) +
                "," +
                number( transferValues.get("TPLANPOS_ANZAHL")  )  ;
        }
        else if ( command.equalsIgnoreCase("save") ) {
            // Same layout as saveNew, except the first argument is the existing row key instead of
            // null.
            result =
                number( transferValues.get("TPLANPOS_KEY_TPLANPOS") ) +
                "," +
                this.depotIndex +
                ",'" +
                transferValues.get("TPLANPOS_TRADE_TYPE").toString().trim().replace("'", "''") +
                "'," +
                number( transferValues.get("TPLANPOS_EINSTIEG")) +
                "," +
                number( transferValues.get("TPLANPOS_INITIAL_STOP")) +
                "," +
                number( transferValues.get("TPLANPOS_KURSZIEL1")) +
                "," +
                number( transferValues.get("TPLANPOS_KURSZIEL2")) +
                "," +
                number( transferValues.get("TPLANPOS_KURSZIEL3")) +
                "," +
                number( transferValues.get("TPLANPOS_KEY_DEPOT")) +
                "," +
                quote(transferValues.get("TPLANPOS_WERTPAPIERE").toString().trim()) +
                "," +
                number( transferValues.get("TPLANPOS_ANZAHL")  )  ;
        }

        return result;
    }

    // Numeric argument as SQL text; null becomes SQL null
    private String number(Object value) {
        // String.valueOf turns null into the text null and a Number into its decimal form, for
        // example Double 12.5 into "12.5".
        if ( value == null || value instanceof Number ) {
            return String.valueOf( value );
        }
        String text = value.toString().trim();
        // Validation only: the BigDecimal constructor throws NumberFormatException for non-numeric
        // text such as "abc", so no such text reaches the SQL; " 12.5 " is returned as "12.5".
        new java.math.BigDecimal( text );
        return text;
    }

    private void updateButtons() {
        // Without a loaded depot nothing can be added; with one, edit and delete also need a
        // selected row.
        if( this.depotIndex.equalsIgnoreCase("-1") ) {
            this.editAction.setEnabled(false);
            this.addAction.setEnabled(false);
            this.deleteAction.setEnabled(false);
        }
        else {
            this.addAction.setEnabled(true);

            if ( (table.getSelectedRow() != -1 ) ) {
                this.editAction.setEnabled(true);
                this.deleteAction.setEnabled(true);
            }
            else {
                this.editAction.setEnabled(false);
                this.deleteAction.setEnabled(false);
            }
        }

    }

    // Empty text becomes SQL null, otherwise a quoted SQL string literal
    private String quote(String s) {
        // Doubles each single quote, so O'Neil becomes 'O''Neil'. s must be non-null, because
        // length() is called on it.
        String result;

        if ( s.length() == 0 ) {
            result = "null";
        }
        else {
            result = "'" + s.replace("'", "''") + "'";
        }

        return result;
    }
}
