/*
 * Maintains depot master records in an internal frame: a sortable table, loaded once from
 * DepotQuery, lists the records, and a form beside it edits the selected one. Selecting a row
 * copies its values into the form through setEditing, and every field edit reaches propertyChange
 * through bindListeners. Toolbar actions arrive in handleDataEvent and go, with table, sorter, the
 * shared SqlCommand and rows, to the inherited bindDataTable. findColumn runs DEPOT_I, DEPOT_U or
 * DEPOT_D with parameters from getLabel, and setColumnVisible writes the form back into the table,
 * finding an edited row in rows by the index held in its last column.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.query.DepotQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.lookup.CurrencyLookup;
import de.dalridor.bis.render.ReportFormats;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.settings.LookupCache;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CheckBox;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.InteractiveSpinner;
import de.dalridor.ui.InteractiveTextArea;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class DepotFrame extends EditableInternalFrame implements PropertyChangeListener {

    /**
     * Reused for every stored-procedure call in findColumn, so each call sets procedure name and
     * parameter list again before building the SQL.
     */
    private SqlCommand procedure;
    private DepotQuery dataSource;
    /**
     * Row vectors loaded by dataSource and also handed to tableModel; setColumnVisible indexes
     * into it with the value read from a row's last column.
     */
    private Vector rows;
    private Vector headers;
    private VectorTableModel tableModel;
    /**
     * Package-visible so DepotHeaderMouseListener can sort through it; it wraps tableModel and is
     * the model depotTable shows, so selected view rows are read from it directly.
     */
    SortableTableModel sorter;
    /**
     * Stays null until the first setColumnVisible call fetches the LookupCache instance; every
     * later call reloads it instead.
     */
    private LookupCache windowManager = null;
    /**
     * Supplies the result set that fills currencyCombo in initComponents.
     */
    private CurrencyLookup currencyList;
    private JLabel quantityDecimalsLabel;
    private JLabel priceDecimalsLabel;
    private JScrollPane tableScrollPane;
    private JScrollPane descriptionScrollPane;
    private JLabel shortSaleLabel;
    private JLabel quantityLabel;
    private JLabel priceLabel;
    private CustomLabel currencyValueLabel;
    private JLabel startCapitalLabel;
    private DbComboBox currencyCombo;
    private CheckBox shortSaleCheckBox;
    private InteractivePanel formPanel;
    private CustomLabel descriptionLabel;
    private CustomLabel nameLabel;
    private CustomLabel numberLabel;
    private JLabel currencyLabel;
    private RecordNavigationPanel toolBar;
    /**
     * Package-visible because the header and selection listeners read it.
     */
    AutoSizeTable depotTable;
    private InteractiveTextArea descriptionArea;
    private FormattedInputField nameField;
    private FormattedInputField numberField;
    private FormattedInputField startCapitalField;
    private InteractiveSpinner quantitySpinner;
    private InteractiveSpinner priceSpinner;

    /**
     * Order matters: the table model needs the loaded rows, initComponents must create the widgets
     * before spinners, formatter and table are configured, and listeners are bound last so the
     * initial selection fills the form before any field reports edits to propertyChange.
     */
    public DepotFrame() {

        // Initialisiere Datenquelle und Tabellensortierer
        dataSource =  new DepotQuery();
        // loadResults must run before getRows and getColumnNames, which read its results.
        dataSource.loadResults();
        rows = dataSource.getRows();
        headers = dataSource.getColumnNames();
        // Only the first two headers are renamed; the others keep the names dataSource reports,
        // and these two are also the only columns configureColumns gives a width.
        headers.setElementAt("Nr.", 0);
        headers.setElementAt("Name", 1);
        tableModel = new VectorTableModel(rows, headers);
        procedure =  new SqlCommand();
        tableModel.addTableModelListener(new DepotTableListener(this));
        sorter = new SortableTableModel(tableModel);

        // Initialisiere Lookup-Tabelle für Währungen
        currencyList = new CurrencyLookup();

        // Initialisiere Oberfläche
        initComponents();

        // Setze Modelle für Spinner
        quantitySpinner.setModel(new SpinnerNumberModel(0, 0, 6, 1));
        // Both spinners allow 0 to 6 decimal places in steps of 1; quantity starts at 0, price at
        // 2.
        priceSpinner.setModel(new SpinnerNumberModel(2, 0, 6, 1));

        // Initialisiere Formatierer für Kapitaleingabe
        startCapitalField.setPattern(ReportFormats.amountFormat());

        // Konfiguriere Tabelle
        depotTable.setModel(sorter);
        // The model was switched to sorter just above, replacing the placeholder from
        // initComponents; header clicks now sort through it.
        depotTable.getTableHeader().addMouseListener(new DepotHeaderMouseListener(this));
        toolBar.getSelf().setTableModel(depotTable);
        // Must follow setModel, because a JTable that creates its columns from the model rebuilds
        // them on a model change and would drop these widths.
        configureColumns();
        // Each selection with a row selected refills the form through setEditing(true).
        depotTable.getSelectionModel().addListSelectionListener(new DepotSelectionListener(this));
        // With no rows nothing is selected and the form keeps the initial component values.
        if (rows.isEmpty() == false) {
            // Bei mindestens einer Zeile die erste Zeile markieren
            depotTable.selectFirstRow();
        }

        // Binde Listener für Komponenten
        bindListeners();
    }

    /**
     * Erzeugt die Komponenten des Formulars und ordnet sie an.
     */@SuppressWarnings("unchecked")
    private void initComponents() {

        toolBar = new RecordNavigationPanel();
        formPanel = new InteractivePanel();
        tableScrollPane = new JScrollPane();
        depotTable = new AutoSizeTable();
        numberLabel = new CustomLabel();
        numberField = new FormattedInputField();
        nameLabel = new CustomLabel();
        nameField = new FormattedInputField();
        descriptionLabel = new CustomLabel();
        descriptionScrollPane = new JScrollPane();
        descriptionArea = new InteractiveTextArea();
        quantityLabel = new JLabel();
        priceLabel = new JLabel();
        priceSpinner = new InteractiveSpinner();
        quantitySpinner = new InteractiveSpinner();
        currencyLabel = new JLabel();
        currencyCombo = new DbComboBox();
        shortSaleCheckBox = new CheckBox();
        shortSaleLabel = new JLabel();
        quantityDecimalsLabel = new JLabel();
        priceDecimalsLabel = new JLabel();
        startCapitalLabel = new JLabel();
        startCapitalField = new FormattedInputField();
        currencyValueLabel = new CustomLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Depot-Verwaltung");
        // Printing and searching are hidden; the toolbar's property events go to handleDataEvent.
        toolBar.setPrintVisible(false);
        toolBar.setSearchVisible(false);
        toolBar.addPropertyChangeListener(new DepotPropertyListener(this));
        // Toolbar sits at the bottom, the form panel with table and fields in the center.
        getContentPane().add(toolBar, BorderLayout.SOUTH);

        // A four-by-four placeholder model; the constructor replaces it with sorter.
        depotTable.setModel(new DefaultTableModel(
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
        tableScrollPane.setViewportView(depotTable);

        numberLabel.setText("Nr.:");

        // Read-only by default; setEditable2 switches this flag.
        numberField.setEditable(false);
        numberField.setInputMode(1);
        numberField.setInputRestricted(true);

        nameLabel.setText("Name:");

        descriptionLabel.setText("Beschreibung:");

        descriptionArea.setColumns(20);
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(5);
        descriptionArea.setToolTipText("Beschreibung");
        descriptionArea.setWrapStyleWord(true);
        descriptionScrollPane.setViewportView(descriptionArea);

        quantityLabel.setText("Menge:");

        priceLabel.setText("Preis:");

        priceSpinner.setToolTipText("Anzahl der Dezimalstellen");

        quantitySpinner.setToolTipText("Anzahl der Dezimalstellen");

        // Only the currency label reads its text from the resource bundle; a missing bundle or key
        // makes getBundle or getString throw MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp");
        currencyLabel.setText(bundle.getString("waehrung"));

        // Two combo columns; column index 1 is the text that handleItemChange, getLabel and
        // fillRow read as the currency.
        currencyCombo.setColumnWidths(new int[] {10, 0});
        currencyCombo.setAlignments(new char[] {'R', 'L'});
        currencyCombo.setColumns(2);
        // The source has to be set before fillItems reads it.
        currencyCombo.setSource(currencyList.getResultSet());
        currencyCombo.fillItems();
        // Selection changes update currencyValueLabel through handleItemChange.
        currencyCombo.addItemListener(new DepotItemListener(this));

        shortSaleCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        shortSaleCheckBox.setToolTipText("Leerverkauf zulässig");
        shortSaleCheckBox.setMargin(new Insets(0, 0, 0, 0));

        shortSaleLabel.setText("Leerverkauf:");

        quantityDecimalsLabel.setText("Dezimalstellen");

        priceDecimalsLabel.setText("Dezimalstellen");

        startCapitalLabel.setText("Startkapital:");

        startCapitalField.setColumns(15);
        startCapitalField.setHorizontalAlignment(SwingConstants.RIGHT);

        currencyValueLabel.setText("<Depotwährung>");

        GroupLayout layout = new GroupLayout(formPanel);
        formPanel.setLayout(layout);
        // Horizontally: the table has a fixed width of 214, then the label column, a 38 pixel gap
        // and the field column, where description and name stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(numberLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel)
                    .addComponent(startCapitalLabel)
                    .addComponent(shortSaleLabel)
                    .addComponent(quantityLabel)
                    .addComponent(priceLabel))
                .addGap(38, 38, 38)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(priceSpinner, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(priceDecimalsLabel))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(quantitySpinner, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(quantityDecimalsLabel))
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                                .addComponent(descriptionScrollPane, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
                                .addComponent(nameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(currencyCombo, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(startCapitalField, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(currencyValueLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(shortSaleCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Gives both spinners the same width although their preferred widths are 64 and 65.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {quantitySpinner, priceSpinner});
        // Vertically the table spans the full height with minimum 0, while label and field rows
        // stack on their baselines and the description box is 195 high.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tableScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(numberLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(descriptionScrollPane, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE))
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(currencyLabel)
                    .addComponent(currencyCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(startCapitalLabel)
                    .addComponent(startCapitalField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyValueLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(shortSaleLabel)
                    .addComponent(shortSaleCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(quantityLabel)
                    .addComponent(quantitySpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(quantityDecimalsLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(priceLabel)
                    .addComponent(priceSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(priceDecimalsLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(formPanel, BorderLayout.CENTER);

        // Sizes the frame to the preferred sizes of the layout.
        pack();
    }

  /**
   * Hilfsroutine zum Beabreiten von Datenänderungsereignissen.
   * @param event Das Ereignis, das behandelt wird.
   */
    void handleDataEvent(PropertyChangeEvent event) {
        // The event's new value must be non-null; its string form is the action name.
        String eventValue = event.getNewValue().toString();
        // Every action, dataClose included, is still passed on to bindDataTable afterwards.
        if (eventValue.equals("dataClose") == true) {
            // 'Schließen' angeklickt
            try {
               // Closes whichever frame the desktop pane reports as selected; a
               // PropertyVetoException is only logged at INFO and that frame stays open.
               AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            }
            catch (java.beans.PropertyVetoException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Uncaught exception", ex);
            }
        }

        // Verarbeite Datenänderung
        bindDataTable(this, toolBar, eventValue, sorter, depotTable, procedure, rows);
    }

    /** Hilfsmethode zur Behandlung von Elementänderungen.
    *
    * @param event Das Ereignis, das behandelt werden soll.
    */
   void handleItemChange(ItemEvent event) {
      // Shows the currency without padding, e.g. the key "EUR " used in setEditing appears as
      // "EUR".
      currencyValueLabel.setText(currencyCombo.getSelectedColumnText(1).trim());
   }

    /**
     * Runs one stored procedure per action: saveNew calls DEPOT_I, save DEPOT_U and delete
     * DEPOT_D, each with parameters from getLabel, returning what queryKey yields. Matching
     * ignores case, and any other action returns 0 without a database call.
     */
    @Override
    public int findColumn(String action) {
        int result = 0;
       if (action.equalsIgnoreCase("saveNew")) {
           procedure.setProcedureName("DEPOT_I");
           procedure.setParameterList(getLabel(action));
           procedure.buildSql("SP");
           result = procedure.queryKey();
       }

       if (action.equalsIgnoreCase("save")) {
           procedure.setProcedureName("DEPOT_U");
           procedure.setParameterList(getLabel(action));
           procedure.buildSql("SP");
           result = procedure.queryKey();
       }

       if (action.equalsIgnoreCase("delete")) {
           procedure.setProcedureName("DEPOT_D");
           procedure.setParameterList(getLabel(action));
           procedure.buildSql("SP");
           result = procedure.queryKey();
       }
       return result;
    }

    /**
     * Builds the parameter list for findColumn: delete sends only the number, other actions send
     * number, quoted name and description, start capital, quantity and price decimal places,
     * quoted currency and the short-sale flag in this order, e.g. number 7 and name Bob's start as
     * 7,'Bob''s',
     */
    @Override
    public String getLabel(String action) {
        String result;
        if (action.equalsIgnoreCase("delete")) {
            result = numberField.getText().trim();
        }
        else {
            try {
                // commitEdit moves text typed in the spinner editor into its value; if parsing
                // fails it is only logged and the spinner keeps its previous value.
                quantitySpinner.commitEdit();
            }
            catch (java.text.ParseException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Ungültiger Spinner-Wert!");
            }
            try {
                priceSpinner.commitEdit();
            }
            catch (java.text.ParseException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Ungültiger Spinner-Wert!");
            }
            // Hochkommas in Texten verdoppeln, damit sie die SQL-Literale nicht beenden
            result = numberField.getText().trim()+","
                    +"'"+nameField.getText().trim().replace("'", "''")+"',"
                    +"'"+descriptionArea.getText().trim().replace("'", "''")+"',"
                    +startCapitalField.getDoubleString().trim()+","
                    +quantitySpinner.getValue().toString()+","
                    +priceSpinner.getValue().toString()+","
                    +"'"+currencyCombo.getSelectedColumnText(1).trim()+"',"
                    +OmUtil.booleanToString(shortSaleCheckBox.isSelected());
        }
        return result;
    }

    /**
     * Writes the saved form into the table: a new record becomes an appended, then selected row,
     * while an edit changes the selected row in place. Afterwards the lookup cache is reloaded,
     * except on the first call, which only fetches it.
     */
    @Override
    public void setColumnVisible(boolean newRecord, int row) {
        // Holds one null entry per column; fillRow writes indexes 0 to 8, so the count must be at
        // least nine.
        Vector values = new Vector();
        values.setSize(dataSource.getColumnCount());
        if (newRecord == true) {

            // Fülle neue Zeile
            fillRow(values, newRecord, row);

            // Füge Zeile hinzu
            sorter.addRow(values);

            // Wähle die letzte Zeile
            depotTable.selectLastRow();
        }
        else {

            // Änderungen in vorhandene Zeile einfügen
            int intValue = ((Integer)(depotTable.getModel().getValueAt(depotTable.getSelectedRow(), depotTable.getColumnCount()-1))).intValue();
            // The selected row's last column is read as that row's position in rows; the vector is
            // changed in place and the sorter is told which row changed.
            Vector rowValues = (Vector)rows.elementAt(intValue);

            // Änderungen in Zeile einfügen
            fillRow(rowValues, newRecord, row);

            // Änderungen an TableSorter weiterleiten
            sorter.updateRow(rowValues, intValue);
        }

        // Lade Lookup-Tabelle neu
        if (windowManager instanceof LookupCache) {
            // instanceof is false while windowManager is still null, so the first call only
            // obtains the instance without calling load.
            windowManager.load();
        }
        else {
            // Lade Lookup-Manager
            windowManager = LookupCache.getInstance();
        }
    }

    /**
    * Überträgt die Formularwerte in die übergebene Zeile.
    */
    void fillRow(Vector values, boolean newRecord, int row) {
        // Columns 1 to 7 are written for new and edited rows alike, each converted by
        // dataSource.convertValue for its column; number and column 8 only for new rows, so an
        // edit keeps both.
        values.setElementAt(dataSource.convertValue(nameField.getText().trim(), 1), 1);
        values.setElementAt(dataSource.convertValue(descriptionArea.getText().trim(), 2), 2);
        values.setElementAt(dataSource.convertValue(startCapitalField.getDoubleString().trim(), 3), 3);
        values.setElementAt(dataSource.convertValue(quantitySpinner.getValue().toString(), 4), 4);
        values.setElementAt(dataSource.convertValue(priceSpinner.getValue().toString(), 5), 5);
        // Keeps the first four characters with any trailing space, e.g. "EUR " stays "EUR ", while
        // getLabel trims it; text shorter than four characters throws
        // StringIndexOutOfBoundsException.
        values.setElementAt(dataSource.convertValue(currencyCombo.getSelectedColumnText(1).substring(0, 4), 6), 6);
        values.setElementAt(dataSource.convertValue(OmUtil.booleanToString(shortSaleCheckBox.isSelected()), 7), 7);
        if (newRecord == true) {
            values.setElementAt(dataSource.convertValue(numberField.getText().trim(), 0), 0);
            // Column 8 gets the row count before the new row is added, e.g. 5 with five rows, and
            // setColumnVisible later reads it back as the row's index into rows.
            values.setElementAt(dataSource.convertValue(String.valueOf(rows.size()), 8), 8);
        }
    }

    /**
     * With true, copies the selected sorter row into the form, so a row must be selected and
     * columns 3 and 7 must hold a Double and an Integer or the casts fail. With false, resets to
     * defaults: currency EUR, zero capital, both spinners 0, short sale off.
     */
    @Override
    public void setEditing(boolean editing) {
        if (editing == true) {
            numberField.setText(depotTable.getModel().getValueAt(depotTable.getSelectedRow(), 0).toString().trim());
            nameField.setText(depotTable.getModel().getValueAt(depotTable.getSelectedRow(), 1).toString().trim());
            descriptionArea.setText(depotTable.getModel().getValueAt(depotTable.getSelectedRow(), 2).toString().trim());
            startCapitalField.setDoubleValue((Double)depotTable.getModel().getValueAt(depotTable.getSelectedRow(), 3));
            quantitySpinner.setValueQuietly(depotTable.getModel().getValueAt(depotTable.getSelectedRow(), 4));
            priceSpinner.setValueQuietly(depotTable.getModel().getValueAt(depotTable.getSelectedRow(), 5));
            currencyCombo.selectByKey(depotTable.getModel().getValueAt(depotTable.getSelectedRow(), 6));
            // The short-sale flag is stored as an Integer and turned into a boolean by
            // OmUtil.intToBoolean.
            shortSaleCheckBox.setSelected(OmUtil.intToBoolean(((Integer)depotTable.getModel().getValueAt(depotTable.getSelectedRow(), 7)).intValue()));
        }
        else {
            numberField.setText(" ");
            nameField.setText("");
            descriptionArea.setText("");
            quantitySpinner.setValueQuietly(new Integer(0));
            priceSpinner.setValueQuietly(new Integer(0));
            // The combo key carries a trailing space, while the label shows the trimmed text.
            currencyCombo.selectByKey("EUR ");
            currencyValueLabel.setText("EUR");
            startCapitalField.setDoubleValue(Double.valueOf(0.0));
            shortSaleCheckBox.setSelected(false);
        }
    }

    /**
     * Registers the frame on every edit component, so any change to number, name, description,
     * spinners, currency, start capital or short-sale flag calls propertyChange.
     */
    void bindListeners() {
        numberField.addValueChangeListener(this);
        nameField.addValueChangeListener(this);
        descriptionArea.addChangeListener(this);
        quantitySpinner.addStateListener(this);
        priceSpinner.addStateListener(this);
        currencyCombo.addEditListener(this);
        startCapitalField.addValueChangeListener(this);
        shortSaleCheckBox.addEditListener(this);        
    }

      /**
       * Focuses the number field for new and the name field for change; any other message does
       * nothing.
       */
      @Override
      public void setMessage(String message) {
          if (message.equalsIgnoreCase("new") == true) {
              numberField.requestFocus();
          }
          else if (message.equalsIgnoreCase("change") == true) {
              nameField.requestFocus();
          }
      }

    /**
     * Only the number field's editability is switched here.
     */
    @Override
    public void setEditable2(boolean editable) {
        numberField.setEditable(editable);
    }

    @Override
    public void refresh() {
        
    }

    /**
     * Nr. gets width 60 and Name 140; columns 2 to 8, the index column included, get false and
     * width 0.
     */
    void configureColumns() {
        depotTable.setColumnWidth(0, true, 60);
        depotTable.setColumnWidth(1, true, 140);
        depotTable.setColumnWidth(2, false, 0);
        depotTable.setColumnWidth(3, false, 0);
        depotTable.setColumnWidth(4, false, 0);
        depotTable.setColumnWidth(5, false, 0);
        depotTable.setColumnWidth(6, false, 0);
        depotTable.setColumnWidth(7, false, 0);
        depotTable.setColumnWidth(8, false, 0);
    }

    void onTableChanged(TableModelEvent event) {
    }

  /**
   * Only an edit arriving while hasChanges() reports false calls restoreForm(true, toolBar); edits
   * while it reports true do nothing here.
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    if (hasChanges() == false) {
        restoreForm(true, toolBar);
    }
  }
}
