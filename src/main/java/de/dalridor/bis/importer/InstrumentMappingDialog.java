/*
 * Internal frame that lists instrument mappings in a table and edits the selected one through a
 * form: import name, depot combo, instrument ID, and a read-only name filled from a security
 * lookup. The constructor loads rows through QueryHelper, filtered by depot when one is given, and
 * wraps them in a VectorTableModel and a SortableTableModel. It then builds the components and
 * registers small listener classes that call back into package-private methods. Stored changes go
 * through findColumn, which runs a WPMAP stored procedure with getLabel's argument text.
 * setColumnVisible mirrors the form back into the table rows.
 */
package de.dalridor.bis.importer;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.combo.KeyedComboBox;
import de.dalridor.bis.query.QueryHelper;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.data.SecurityQuery;
import de.dalridor.bis.stamm.DlgWpSuche;
import de.dalridor.branding.Branding;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.BrandedIcon;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.KeyModel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;

// Maintains the mapping of imported instrument names to securities, optionally restricted to one depot.
public class InstrumentMappingDialog extends EditableInternalFrame implements PropertyChangeListener {

    private SqlCommand procedure;
    private QueryHelper query;
    /**
     * Row Vectors as loaded by the query. Column 1 is the import name, 2 the depot id and 3 the
     * instrument id. setColumnVisible reads the last column as an index into this vector.
     */
    private Vector rows;
    private Vector headers;
    private VectorTableModel tableModel;
    /**
     * Sorting wrapper around tableModel and the model the table actually shows, so selected row
     * indexes refer to it.
     */
    SortableTableModel rowModel;
    /**
     * Holds the key chosen in the security search dialog. Its change listener, DialogEventBridge,
     * pushes that key into instrumentIdField.
     */
    KeyModel searchSelection;
    /**
     * Fixed depot or null. When set, it filters the loaded rows, disables the depot combo and is
     * reselected by reset.
     */
    private Integer depotId;

    private JButton searchButton;
    private KeyedComboBox depotCombo;
    private JLabel idLabel;
    private JScrollPane scrollPane;
    private JLabel depotLabel;
    private InteractivePanel mainPanel;
    private CustomLabel importLabel;
    private RecordNavigationPanel navBar;
    
    /**
     * Package-private so the listener helper classes can reach the table.
     */
    AutoSizeTable table;
    
    private FormattedInputField instrumentField;
    /**
     * Package-private because NameRefresher writes the chosen search key into it.
     */
    FormattedInputField instrumentIdField;

    private JTextField nameField;

    /**
     * Creates new form InstrumentMappingDialog
     * @param a_depotId depot to restrict the mappings to, or null for all depots
     */
    public InstrumentMappingDialog( Integer a_depotId ) {
        depotId = a_depotId;
        query = new QueryHelper();
        // The filter must be set before prepareStatement so the prepared SQL contains the
        // placeholder. Only then can the depot id be bound as parameter 1.
        if ( a_depotId != null ) {
            try {
                query.setFilter( 
                        " where WPMAP_KEY_DEPOT = ? " 
                );
                query.prepareStatement();

                //  Set the filter values, starting with index 1;
                query.getStatement().setInt( 1, a_depotId );
            } catch ( SQLException ex ) {
                Logger.getLogger( InstrumentMappingDialog.class.getName() ).log( 
                        Level.SEVERE, null, ex 
                );
            }
        }
        // Runs with or without the depot filter. Without a depot, every mapping is loaded.
        query.load();
        rows = query.getRows();
        headers = query.getColumnNames();

        // Renames the second column header to the same text as the import-name label.
        headers.setElementAt( "Import-Wertpapier", 1 );

        tableModel = new VectorTableModel( rows, headers );

        procedure = new SqlCommand();
        // Listens on the raw vector model, not on the sorting wrapper created next.
        tableModel.addTableModelListener( new TableModelBridge( this ) );
        rowModel = new SortableTableModel( tableModel );
        this.searchSelection = new KeyModel();
        searchSelection.addChangeListener( new DialogEventBridge( this ) );
        // initComponents creates every component, so the combo, table and navigation bar calls
        // below must come after it.
        initComponents();
        depotCombo.load();
        // Replaces the placeholder model set in initComponents. configureColumns comes later
        // because its widths apply to the columns of this model.
        table.setModel( rowModel );
        table.getTableHeader().addMouseListener( new HeaderClickListener( this ) );
        installListeners();
        navBar.getSelf().setTableModel( table );
        configureColumns();

        table.getSelectionModel().addListSelectionListener( new RowSelectionListener( this ) );

        // select first row for initial editing
        if ( !rows.isEmpty() ) {
            table.selectFirstRow();
        }
        // With a fixed depot the user cannot switch depots. reset reselects this depot after
        // clearing the form.
        if ( a_depotId != null ) {
            depotCombo.setEnabled( false );
        }
    }

    /**
     * Shows mappings of all depots, with the depot combo left enabled.
     */
    public InstrumentMappingDialog() {
        this( null );
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        navBar = new RecordNavigationPanel();
        mainPanel = new InteractivePanel();
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();
        importLabel = new CustomLabel();
        depotCombo = new KeyedComboBox();
        instrumentField = new FormattedInputField();
        depotLabel = new JLabel();
        idLabel = new JLabel();
        instrumentIdField = new FormattedInputField();
        searchButton = new JButton();
        nameField = new JTextField();

        setClosable( true );
        setIconifiable( true );
        setMaximizable( true );
        setResizable( true );
        setTitle( "Instrumenten-Mapping" );

        // Print and search are hidden, so only the record navigation and editing actions remain on
        // the bar.
        navBar.setPrintVisible( false );
        navBar.setSearchVisible( false );
        // The navigation bar reports actions as property changes, which ModelPropertyListener
        // receives with this frame.
        navBar.addPropertyChangeListener( new ModelPropertyListener( this ) );
        getContentPane().add( navBar, BorderLayout.SOUTH );

        // Placeholder four-by-four model, replaced by rowModel in the constructor.
        table.setModel( new javax.swing.table.DefaultTableModel(
                new Object[][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ) );
        scrollPane.setViewportView( table );

        importLabel.setText( "Import-Wertpapier" );

        depotLabel.setText( "Depot" );

        idLabel.setText( "Instr.-ID" );

        instrumentField.setToolTipText( "ID oder Bezeichnung des zu importierenden Handelsinstrumentes bzw. Marktes" );
        // The import name must be between 1 and 30 characters long.
        instrumentField.setMaxLength( 30 );
        instrumentField.setMinLength( 1 );

        // FocusLostHandler receives focus events of the instrument ID field for this frame.
        instrumentIdField.addFocusListener( new FocusLostHandler( this ) );

        searchButton.setIcon( new BrandedIcon( "\uf002", 16, Branding.getInstance().getPrimaryColor(), Branding.getInstance().getSecondaryColor() ) );
        searchButton.setToolTipText( "Hier k\u00f6nnen Sie das Wertpapier-Suchfenster aufrufen und ein Wertpapier ausw\u00e4hlen." );
        searchButton.setMinimumSize( new java.awt.Dimension( 33, 20 ) );
        searchButton.setPreferredSize( new java.awt.Dimension( 33, 20 ) );
        // MappingActionListener handles the search button's clicks for this frame.
        searchButton.addActionListener( new MappingActionListener( this ) );

        // Read-only; only lookupInstrumentName and setEditing write its text.
        nameField.setEditable( false );
        nameField.setToolTipText( "Bezeichnung" );

        // Puts the table in a 214-pixel-wide column on the left, and labels plus stretchable
        // fields in two columns on the right. The search button sits beside the ID field.
        GroupLayout mainPaneLayout = new GroupLayout( mainPanel );
        mainPanel.setLayout( mainPaneLayout );
        mainPaneLayout.setHorizontalGroup(
                mainPaneLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup( mainPaneLayout.createSequentialGroup()
                        .addComponent( scrollPane, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                        .addGroup( mainPaneLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                .addComponent( importLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                .addComponent( depotLabel )
                                .addComponent( idLabel ) )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                        .addGroup( mainPaneLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                .addComponent( depotCombo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                                .addComponent( instrumentField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                                .addGroup( mainPaneLayout.createSequentialGroup()
                                        .addComponent( instrumentIdField, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE )
                                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                        .addComponent( searchButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) )
                                .addComponent( nameField ) )
                        .addContainerGap() )
        );
        mainPaneLayout.setVerticalGroup(
                mainPaneLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                .addComponent( scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE )
                .addGroup( mainPaneLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup( mainPaneLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                .addComponent( importLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                .addComponent( instrumentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                        .addGroup( mainPaneLayout.createParallelGroup( GroupLayout.Alignment.BASELINE )
                                .addComponent( depotCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                .addComponent( depotLabel ) )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                        .addGroup( mainPaneLayout.createParallelGroup( GroupLayout.Alignment.CENTER )
                                .addComponent( idLabel )
                                .addComponent( instrumentIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                .addComponent( searchButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                        .addComponent( nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                        .addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
        );

        getContentPane().add( mainPanel, BorderLayout.CENTER );

        pack();
    }

    /**
     * Treats the event's new value as an action name. For "dataClose" it first closes whichever
     * frame is selected on the desktop; a veto is logged at INFO level. Every action, including
     * "dataClose", is then passed to bindDataTable.
     */
    void onDataEvent( PropertyChangeEvent a_evt ) {
        String action = a_evt.getNewValue().toString();

        if ( action.equals( "dataClose" ) ) {
            try {
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed( true );
            } catch ( PropertyVetoException e ) {
                Logger.getLogger( this.getClass().getName() ).log( Level.INFO, "Uncaught exception", e );
            }
        }

        bindDataTable( this, navBar, action, rowModel, table, procedure, rows );
    }

    /**
     * The search dialog is modal, so setVisible blocks until it closes. The chosen key arrives
     * separately through searchSelection.
     */
    void onSearchClicked( java.awt.event.ActionEvent evt ) {
        DlgWpSuche dlgKty = new DlgWpSuche( JOptionPane.getRootFrame(), true, searchSelection );
        dlgKty.setVisible( true );
    }

    /**
     * Leaving the ID field refreshes the displayed name, or reports an unknown ID.
     */
    void onFocusLost( java.awt.event.FocusEvent a_evt ) {
        lookupInstrumentName();
    }

    /**
     * Maps the operation, ignoring case, to a procedure: saveNew runs WPMAP_I, save runs WPMAP_U
     * and delete runs WPMAP_D. Each builds the call from getLabel's text and returns
     * procedure.queryKey(). Any other operation runs nothing and returns 0.
     */
    @Override
    public int findColumn( String a_operation ) {
        int id = 0;

        if ( a_operation.equalsIgnoreCase( "saveNew" ) ) {
            procedure.setProcedureName( "WPMAP_I" );
            procedure.setParameterList( getLabel( a_operation ) );
            procedure.buildSql( "SP" );
            id = procedure.queryKey();
        }

        if ( a_operation.equalsIgnoreCase( "save" ) ) {
            procedure.setProcedureName( "WPMAP_U" );
            procedure.setParameterList( getLabel( a_operation ) );
            procedure.buildSql( "SP" );
            id = procedure.queryKey();
        }

        if ( a_operation.equalsIgnoreCase( "delete" ) ) {
            procedure.setProcedureName( "WPMAP_D" );
            procedure.setParameterList( getLabel( a_operation ) );
            procedure.buildSql( "SP" );
            id = procedure.queryKey();
        }

        return( id );
    }

    /**
     * Builds the procedure's argument text from the selected row and the form. delete and save
     * need a selected row; save and saveNew need a selected depot. Example: saveNew with import
     * name A'B, depot 3 and ID XY1 gives null,'A''B',3,'XY1'. Unknown operations return an empty
     * string.
     */
    @Override
    public String getLabel( String a_operation ) {
        String paramList = "";

        // text values are quoted, so embedded quotes are doubled
        if ( a_operation.equalsIgnoreCase( "delete" ) ) {
            // For delete, only the key from column 0 of the selected row is sent.
            paramList = table.getModel().getValueAt( 
                    table.getSelectedRow(), 0 
            ).toString().trim();
        } else if ( a_operation.equalsIgnoreCase( "save" ) ) {
            // For save, the argument order is key, import name, depot id, instrument id.
            paramList = table.getModel().getValueAt( table.getSelectedRow(), 0 ).toString().trim() + ",'" +
                        instrumentField.getText().trim().replace( "'", "''" ) + "'," +
                        depotCombo.getSelectedId().toString() + ",'" + 
                        instrumentIdField.getText().trim().replace( "'", "''" ) + "'";
        } else if ( a_operation.equalsIgnoreCase( "saveNew" ) ) {
            // For saveNew, the literal null stands in the key position. The other three values
            // follow the same order as save.
            paramList = "null,'" + instrumentField.getText().trim().replace( "'", "''" ) + "'," + 
                        depotCombo.getSelectedId().toString() + ",'" + 
                        instrumentIdField.getText().trim().replace( "'", "''" ) + "'";
        }

        return( paramList );
    }

    /**
     * Copies the form into the table. With a_flag true it appends a new row and selects it. With
     * false it overwrites the selected row in place.
     */
    @Override
    public void setColumnVisible( boolean a_flag, int a_currentListenerIndex ) {
        Vector rowBuffer = new Vector();

        // The new row is sized to the query's column count, so every column exists, as null,
        // before fillRowValues sets some of them.
        rowBuffer.setSize( query.getColumnCount() );
        if ( a_flag ) {
            fillRowValues( rowBuffer, a_flag, a_currentListenerIndex );
            rowModel.addRow( rowBuffer );
            table.selectLastRow();
        } else {
            // The selected row's last column is the index into rows. For example, 4 makes
            // rows.elementAt(4) the row that is refilled and handed to setRow with index 4.
            int dataKey = ( Integer ) table.getModel().getValueAt( table.getSelectedRow(), table.getColumnCount() - 1 );
            Vector oldRow = ( Vector ) rows.elementAt( dataKey );

            fillRowValues( oldRow, a_flag, a_currentListenerIndex );
            rowModel.setRow( oldRow, dataKey );
        }
    }

    /**
     * Each form value passes through query.convertValue with its column index before it is stored.
     * Columns 0 and 4 are written only for new rows: 0 gets a_currentListenerIndex and 4 gets
     * rows.size() at the moment of the call.
     */
    void fillRowValues( Vector a_row, boolean a_flag, int a_currentListenerIndex ) {
        a_row.setElementAt( query.convertValue( instrumentField.getText().trim(), 1 ), 1 );
        a_row.setElementAt( query.convertValue( depotCombo.getSelectedId().toString(), 2 ), 2 );
        a_row.setElementAt( query.convertValue( instrumentIdField.getText().trim(), 3 ), 3 );
        if ( a_flag ) {
            a_row.setElementAt( query.convertValue( String.valueOf( a_currentListenerIndex ), 0 ), 0 );
            a_row.setElementAt( query.convertValue( String.valueOf( rows.size() ), 4 ), 4 );
        }
    }

    /**
     * With a_flag true, loads columns 1 to 3 of the selected row into the form and refreshes the
     * name. Column 2 must hold an Integer depot id. With false, it clears every field and leaves
     * the combo without a selection.
     */
    @Override
    public void setEditing( boolean a_flag ) {
        if ( a_flag ) {
            instrumentField.setText( table.getModel().getValueAt( 
                    table.getSelectedRow(), 1 
            ).toString().trim() );
            depotCombo.selectById( ( Integer )table.getModel().getValueAt( 
                    table.getSelectedRow(), 2 
            ) );
            instrumentIdField.setText( table.getModel().getValueAt( 
                    table.getSelectedRow(), 3 
            ).toString().trim() );
            lookupInstrumentName();
        } else {
            instrumentField.setText( "" );
            depotCombo.setSelectedIndex( -1 );
            instrumentIdField.setText( "" );
            nameField.setText( "" );
        }
    }

    /**
     * Only moves focus to the import-name field; the message text is not displayed here.
     */
    @Override
    public void setMessage( String a_error ) {
        instrumentField.requestFocus();
    }

    /**
     * The superclass reset clears the form. A fixed depot is then selected again, because the
     * disabled combo cannot be changed by the user.
     */
    @Override
    public void reset() {
        super.reset();
        if ( depotId != null ) {
            depotCombo.selectById( depotId );
        }
    }

    /**
     * Value changes of the import-name field are reported to propertyChange below.
     */
    void installListeners() {
        instrumentField.addValueChangeListener( this );
    }

    /**
     * Column 1, the import name, is the only column given a width, 200. The others get 0 with the
     * false flag.
     */
    void configureColumns() {
        table.setColumnWidth( 0, false, 0 );
        table.setColumnWidth( 1, true, 200 );
        table.setColumnWidth( 2, false, 0 );
        table.setColumnWidth( 3, false, 0 );
        table.setColumnWidth( 4, false, 0 );
    }

    void onTableChanged( TableModelEvent evt ) {
    }

    /**
     * On an import-name change, restoreForm(true, navBar) runs only while hasChanges() reports
     * false.
     */
    @Override
    public void propertyChange( PropertyChangeEvent a_evt ) {
        if ( !hasChanges() ) {
            restoreForm( true, navBar );
        }
    }

    /**
     * Looks up the trimmed instrument ID as an ISIN and shows the name from the first matching
     * row.
     */
    private void lookupInstrumentName() {
        Vector securityBuffer;
        SecurityQuery securityQuery = new de.dalridor.bis.data.SecurityQuery();

        securityQuery.setIsin( instrumentIdField.getText().trim() );
        securityQuery.loadResults();
        securityBuffer = securityQuery.getRows();
        if ( securityBuffer.size() > 0 ) {
            Vector row = ( Vector ) securityBuffer.elementAt( 0 );

            // Column 2 of the first result row holds the name. Moving the caret to 0 keeps the
            // start of a long name visible.
            nameField.setText( ( String ) row.get( 2 ) );
            nameField.setCaretPosition( 0 );
        } else {
            // No match clears the name and moves focus to the search button.
            nameField.setText( "" );
            instrumentIdField.setInvalid( false );
            searchButton.requestFocus();
            // An empty ID clears silently. Only a non-empty, unknown ID beeps and shows the error
            // dialog.
            if ( !instrumentIdField.getText().trim().isEmpty() ) {
                java.awt.Toolkit.getDefaultToolkit().beep();

                JOptionPane.showMessageDialog(
                        this,
                        "Handelsinstrument nicht gefunden. Bitte überprüfen Sie Ihre Eingaben!",
                        "Eingabe-Prüfung",
                        JOptionPane.ERROR_MESSAGE
                );
            }
        }
    }
}
