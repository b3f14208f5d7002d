/*
 * Shows the exchange rates into one target currency in a sortable table and edits them through a
 * row of input fields below it. Rows come from a WaehrungskursQuery and are wrapped in a
 * VectorTableModel and then a SortableTableModel. reloadForCurrency and the history toggle rebuild
 * both models from a fresh query load. Selecting a row copies its columns into the fields through
 * setEditing. For saveNew, save and delete, getLabel builds a parameter list that findColumn sends
 * as a stored procedure call, and setColumnVisible writes the field values back into a table row.
 * The package-level listener classes forward Swing events to this panel's methods.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.lookup.CurrencyLookup;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.WaehrungskursQuery;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.DateTimeCellRenderer;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.DecimalPatternCellRenderer;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.TimeSpinner;
import de.dalridor.ui.ToggleButton;
import de.dalridor.ui.VectorTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;

public class ExchangeRatePanel extends EditPanel implements PropertyChangeListener {

    // <editor-fold defaultstate="collapsed" desc="Attributes">
    private VectorTableModel tableModel;
    /**
     * Source of the table rows and column names; reloadForCurrency and onHistoryToggled change its
     * parameters or flags before each loadResults.
     */
    private WaehrungskursQuery rateData = new WaehrungskursQuery();
    /**
     * Row vectors shown in the table; each reload replaces this reference, and setColumnVisible
     * looks up a row here by the key stored in column 7.
     */
    private Vector rows;
    private Vector columnNames;
    /**
     * Reused for every save and delete; findColumn overwrites its procedure name and parameter
     * list each time.
     */
    private SqlCommand procedureCall = new SqlCommand(); // holds the stored procedure call string
    /**
     * Package-visible because HeaderSortListener sorts through it; it wraps tableModel and is
     * replaced on every reload.
     */
    SortableTableModel sortModel;
    private AppConfig2 app = AppConfig2.getInstance();
    private CurrencyLookup currencyList; // source list for the currency combo box
    private JPanel fieldPanel;
    private JPanel mainPanel;
    private JScrollPane tableScroll;
    private DbComboBox currencyField;
    private DatePickerPanel validFromField;
    private ToggleButton historyToggle;
    private RecordNavigationPanel toolBar;
    /**
     * Package-visible for HeaderSortListener and SelectionChangeListener, which read it through
     * the panel.
     */
    AutoSizeTable rateTable;
    private TimeSpinner timeField;

    private FormattedInputField amountField;
    private FormattedInputField targetCodeField;
    private FormattedInputField targetNameField;
    private FormattedInputField rateField;
    /**
     * Code and name of the currency the rates convert into; shown read-only in targetCodeField and
     * targetNameField and written into columns 4 and 5. Both must be set before getLabel or reset,
     * because those methods call trim on them.
     */
    private String currencyCode;
    private String currencyName;
    /**
     * Header of column 6; onHistoryToggled and reloadForCurrency look the column up by the same
     * literal text to set its renderer, so the two texts must stay equal.
     */
    public static final String VALID_FROM_LABEL = "Kurs g\u00FCltig ab Datum/Uhrzeit"; // Uses Unicode char.

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    public ExchangeRatePanel() {

        // The first load runs before any currency is set; reloadForCurrency later loads the rates
        // for a chosen currency.
        rateData.loadResults();
        rows = rateData.getRows();
        columnNames = rateData.getColumnNames();
        // Renames the query's columns before the model takes the column name vector.
        setDefaultColumns();
        tableModel = new VectorTableModel(rows, columnNames);

        currencyList = new CurrencyLookup();
        tableModel.addTableModelListener(new TableChangeListener(this));
        sortModel = new SortableTableModel(tableModel);

        // initComponents creates rateTable and every field, so each step below that touches them
        // must come after it.
        initComponents();

        // Replaces the plain model set in initComponents with the sortable wrapper that setEditing
        // and setColumnVisible read through.
        rateTable.setModel(sortModel);
        rateTable.getTableHeader().addMouseListener(new HeaderSortListener(this));

        initLayout();

        toolBar.getSelf().setTableModel(rateTable);
        configureColumns();
        // Added before selectFirstRow so that a selection change made by that call already reaches
        // setEditing.
        rateTable.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
        rateTable.selectFirstRow();

    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="onTableChanged()">
    void onTableChanged(final TableModelEvent e) {
        int a = 0;
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="initLayout()">

    void initLayout() {
        amountField.addValueChangeListener(this);
        currencyField.addValueChangeListener(this);
        rateField.addValueChangeListener(this);
        validFromField.addValueChangeListener(this);
        timeField.addValueChangeListener(this);

    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="setEditing(boolean b)">
    @Override
    public void setEditing(boolean b) {
        // Both conditions must hold; with editing off or no rows, the fields are cleared instead.
        // Values are read through the table's model at the selected row. Column 3 must hold a
        // Double and column 6 a Timestamp, or the casts throw ClassCastException.
        if (b & rows.size() > 0) {
            amountField.setText(rateTable.getModel().getValueAt(rateTable.getSelectedRow(), 0).toString().trim());
            // Selects the combo entry that starts with the code in column 1; the name in column 2
            // is not copied back.
            currencyField.selectByPrefix(rateTable.getModel().getValueAt(rateTable.getSelectedRow(), 1));
            rateField.setDoubleValue(((Double) rateTable.getModel().getValueAt(rateTable.getSelectedRow(), 3)).doubleValue());
            targetCodeField.setText(rateTable.getModel().getValueAt(rateTable.getSelectedRow(), 4).toString().trim());
            targetNameField.setText(rateTable.getModel().getValueAt(rateTable.getSelectedRow(), 5).toString().trim());
            validFromField.setDate((Timestamp) rateTable.getModel().getValueAt(rateTable.getSelectedRow(), 6));
            // The single timestamp in column 6 feeds both the date picker and the time spinner.
            timeField.setValue((Timestamp) rateTable.getModel().getValueAt(rateTable.getSelectedRow(), 6));
        } else {
            amountField.setText("");
            currencyField.selectByPrefix("");
            rateField.setText("");
            targetCodeField.setText("");
            targetNameField.setText("");
            // A blank entry starts its date and time at app.todayStart().
            validFromField.setValue(app.todayStart());
            timeField.setValue(app.todayStart());
        } // end if

    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="setDefaultColumns()">

    void setDefaultColumns() {
        // Columns 1 and 2 and columns 4 and 5 are code and name pairs for the source and target
        // currency, which is why their headers repeat.
        columnNames.setElementAt("Anzahl", 0);
        columnNames.setElementAt("W\u00E4hrung", 1);
        columnNames.setElementAt("Bezeichnung", 2);
        columnNames.setElementAt("Kurs", 3);
        columnNames.setElementAt("W\u00E4hrung", 4);
        columnNames.setElementAt("Bezeichnung", 5);
        columnNames.setElementAt(VALID_FROM_LABEL, 6);
    } // end setDefaultColumns
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="findColumn(String buttonID)">

    @Override
    public int findColumn(String buttonID) {
        int index = 0;
        // Sends the save or delete to the database: getLabel's parameter list goes into a stored
        // procedure call, and the integer from queryKey is returned.
        procedureCall.setProcedureName("saveWaerKu");
        procedureCall.setParameterList(getLabel(buttonID));
        procedureCall.buildSql("SP");
        index = procedureCall.queryKey();
        return index;
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="setMessage(String message)">

    @Override
    public void setMessage(String message) {
        amountField.requestFocus();
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="getLabel(String buttonID)">
    @Override
    public String getLabel(String buttonID) {

        // The list starts with a mode flag (1 for saveNew, 0 for save, -1 for delete) followed by
        // the quoted target currency code; any other buttonID leaves both out.
        String key = "";

        if (buttonID.equalsIgnoreCase("saveNew")) {
            key = "1," + sqlText(getCurrencyCode().trim()) + ",";
        } else if (buttonID.equalsIgnoreCase("save")) {
            key = "0," + sqlText(getCurrencyCode().trim()) + ",";
        } else if (buttonID.equalsIgnoreCase("delete")) {
            key = "-1," + sqlText(getCurrencyCode().trim()) + ",";
        } // end if
        // Appends the quoted source currency key, the quoted valid-from text (first ten characters
        // of the date text plus the time text), amount, rate and app.getYear(). For save with
        // target ABC, source XYZ, amount text 100 and rate text 1.500000 this gives
        // 0,'ABC','XYZ','<date> <time>',100,1.500000,<year>. getDayText must return at least ten
        // characters, or substring throws.
        key += sqlText(currencyField.getSelectedKeyText().trim()) + "," + sqlText(validFromField.getDayText().trim().substring(0, 10) + " " + timeField.getTimeText().trim()) + "," + sqlNumber(amountField.getText()) + "," + sqlNumber(rateField.getDoubleString()) + "," + app.getYear();

        return key;
    }

    private static String sqlText(String value) {
        // Doubles every single quote before wrapping, so a'b becomes 'a''b'.
        return "'" + value.replace("'", "''") + "'";
    }

    private static String sqlNumber(String text) {
        // Blank text yields an empty parameter. Otherwise BigDecimal parses the text and writes it
        // without an exponent, e.g. 1E+3 becomes 1000. Text with a thousands separator or letters
        // throws NumberFormatException.
        String t = text.trim();
        return t.isEmpty() ? t : new BigDecimal(t).toPlainString();
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="setColumnVisible(boolean newRow, int queryKeyPosition)">
    /**
     * @param newRow true if action was adding a row
     */
    @Override
    public void setColumnVisible(boolean newRow, int queryKeyPosition) {

        Vector row = new Vector();
        // Sized so fillRowValues can set each index by position; in the update branch this new
        // vector is replaced by the existing row.
        row.setSize(rateData.getColumnCount()); // n columns + one for data key
        int queryKey;
        if (newRow) {
            fillRowValues(row, newRow, queryKeyPosition);
            // fillRowValues has already stored the new row's key; selectLastRow then selects the
            // last table row.
            sortModel.addRow(row);
            rateTable.selectLastRow();
        } else {
            // The last table column holds the row's key, its index in rows. The existing vector is
            // filled in place and passed to updateRow with that key.
            queryKey = ((Integer) rateTable.getModel().getValueAt(rateTable.getSelectedRow(), rateTable.getColumnCount() - 1)).intValue();
            row = (Vector) rows.elementAt(queryKey);
            fillRowValues(row, newRow, queryKeyPosition);
            sortModel.updateRow(row, queryKey);
        }
        // end if

    } // end setColumnVisible()
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="fillRowValues(Vector row,boolean newRow)">

    void fillRowValues(Vector row, boolean newRow, int queryKeyPosition) {

        // Same timestamp text that getLabel sends: the first ten characters of the date text plus
        // the time text.
        final String validFrom = validFromField.getDayText().trim().substring(0, 10) + " " + timeField.getTimeText().trim();

        // Each value is passed through rateData.convertValue together with its column index before
        // it is stored.
        row.setElementAt(rateData.convertValue(amountField.getText().trim(), 0), 0);
        row.setElementAt(rateData.convertValue(currencyField.getSelectedKeyText(), 1), 1);
        row.setElementAt(rateData.convertValue(currencyField.getSelectedColumnText(2).trim(), 2), 2);
        row.setElementAt(rateData.convertValue(rateField.getDoubleString(), 3), 3);
        // Columns 4 and 5 take the panel's current target currency, not field text.
        row.setElementAt(rateData.convertValue(getCurrencyCode(), 4), 4);
        row.setElementAt(rateData.convertValue(getCurrencyName(), 5), 5);
        row.setElementAt(rateData.convertValue(validFrom, 6), 6);
        if (newRow) {
            // The key is rows.size() at call time, e.g. 5 when five rows exist, which matches the
            // index setColumnVisible later passes to rows.elementAt. Updated rows keep their
            // existing key.
            row.setElementAt(rateData.convertValue(String.valueOf(rows.size()), 7), 7);
        }

    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="initComponents()">

    private void initComponents() {

        mainPanel = new JPanel();
        tableScroll = new JScrollPane();
        rateTable = new AutoSizeTable();
        fieldPanel = new JPanel();
        amountField = new FormattedInputField();
        currencyField = new DbComboBox();
        rateField = new FormattedInputField();
        targetCodeField = new FormattedInputField();
        targetNameField = new FormattedInputField();
        validFromField = new DatePickerPanel();
        timeField = new TimeSpinner();
        historyToggle = new ToggleButton();
        toolBar = new RecordNavigationPanel();

        setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("umrechnungskurse_von_waehrung_in_selektierte_stammwaehrung")));
        setPreferredSize(new Dimension(310, 250));

        mainPanel.setMinimumSize(new Dimension(230, 50));
        mainPanel.setPreferredSize(new Dimension(230, 300));

        tableScroll.setMaximumSize(new Dimension(230, 300));
        tableScroll.setPreferredSize(new Dimension(230, 150));

        // Temporary model; the constructor swaps in sortModel once this method returns.
        rateTable.setModel(tableModel);
        tableScroll.setViewportView(rateTable);

        fieldPanel.setMaximumSize(new Dimension(100, 25));
        fieldPanel.setMinimumSize(new Dimension(100, 25));
        fieldPanel.setPreferredSize(new Dimension(100, 25));

        amountField.setToolTipText("Anzahl (von W\u00E4hrung)"); // NOI18N
        amountField.setMinimumSize(new Dimension(50, 21));
        amountField.setPreferredSize(new Dimension(50, 21));

        currencyField.setColumnWidths(new int[]{10, 25});
        currencyField.setAlignments(new char[]{'R', 'L'});
        currencyField.setColumns(2);
        // Disabled until reset enables it; handlePropertyChange disables it again after save,
        // saveNew or cancel, and the same holds for the date and time fields.
        currencyField.setEnabled(false);
        currencyField.setSource(currencyList.getResultSet());
        currencyField.setMinimumSize(new Dimension(184, 26));
        currencyField.setPreferredSize(new Dimension(184, 26));
        currencyField.setToolTipText("von W\u00E4hrung"); // NOI18N
        // Fills the items from the CurrencyLookup result set, so setSource must come first.
        currencyField.fillItems();

        // 4 is SwingConstants.RIGHT.
        rateField.setHorizontalAlignment(4);
        rateField.setToolTipText("Umrechnungskurs"); // NOI18N
        // Rates display with six decimal places.
        rateField.setPattern("#.000000");
        rateField.setMinimumSize(new Dimension(100, 21));
        rateField.setPreferredSize(new Dimension(100, 21));

        targetCodeField.setEditable(false);
        targetCodeField.setToolTipText("Zielw\u00E4hrung (selektierte Stammw\u00E4hrung)"); // NOI18N
        targetCodeField.setMinimumSize(new Dimension(60, 21));
        targetCodeField.setPreferredSize(new Dimension(60, 21));

        targetNameField.setEditable(false);
        targetNameField.setToolTipText("Zielw\u00E4hrung (selektierte Stammw\u00E4hrung)"); // NOI18N
        targetNameField.setMinimumSize(new Dimension(124, 21));
        targetNameField.setPreferredSize(new Dimension(124, 21));

        validFromField.setToolTipText("Umrechnungskurs g\u00FCltig ab ..."); // NOI18N
        validFromField.setEnabled(false);
        timeField.setToolTipText("Uhrzeit"); // NOI18N
        timeField.setEnabled(false);

        GroupLayout fieldPanelLayout = new GroupLayout(fieldPanel);
        fieldPanel.setLayout(fieldPanelLayout);
        // In these layout calls -1 is GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
        // Short.MAX_VALUE, so each field keeps its preferred width.
        fieldPanelLayout.setHorizontalGroup(fieldPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fieldPanelLayout.createSequentialGroup().addComponent(amountField, -2, -1, -2).addGap(0, 0, 0).addComponent(currencyField, -2, -1, -2).addGap(0, 0, 0).addComponent(rateField, -2, -1, -2).addGap(0, 0, 0).addComponent(targetCodeField, -2, -1, -2).addGap(0, 0, 0).addComponent(targetNameField, -2, -1, -2).addGap(0, 0, 0).addComponent(validFromField, -2, -1, -2).addGap(0, 0, 0).addComponent(timeField, -2, -1, -2).addContainerGap(-1, 32767)));
        fieldPanelLayout.setVerticalGroup(fieldPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(fieldPanelLayout.createSequentialGroup().addGap(7, 7, 7).addGroup(fieldPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(amountField, -2, -1, -2).addComponent(currencyField, -2, -1, -2).addComponent(rateField, -2, -1, -2).addComponent(targetCodeField, -2, -1, -2).addComponent(targetNameField, -2, -1, -2).addComponent(validFromField, -2, -1, -2).addComponent(timeField, -2, -1, -2))));
        // 1 is SwingConstants.VERTICAL, so all seven fields share one height.
        fieldPanelLayout.linkSize(1, new Component[]{currencyField, validFromField, timeField, amountField, targetCodeField, targetNameField, rateField});

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tableScroll, -1, -1, 32767).addComponent(fieldPanel, -1, 471, 32767));
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup().addComponent(tableScroll, -1, 212, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(fieldPanel, -2, 39, -2)));

        historyToggle.setText("Kurs-Historie ein-/ausblenden");
        historyToggle.setToolTipText("Kurs-Historie ein-/ausblenden");
        // Only the item listener reloads data; the action listener forwards to onHistoryAction.
        historyToggle.addItemListener(new HistoryToggleItemListener(this));
        historyToggle.addActionListener(new HistoryToggleActionListener(this));

        toolBar.setPrintVisible(false);
        toolBar.setSearchVisible(false);
        // Toolbar actions arrive as property changes whose new value names the action;
        // handlePropertyChange acts on them.
        toolBar.addPropertyChangeListener(new PropertyChangeHandler(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(toolBar, -1, -1, 32767).addContainerGap()).addComponent(mainPanel, -1, 471, 32767).addGroup(layout.createSequentialGroup().addGap(222, 222, 222).addComponent(historyToggle, -2, 243, -2).addContainerGap(-1, 32767)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(mainPanel, -1, 136, 32767).addGap(18, 18, 18).addComponent(historyToggle, -2, -1, -2).addGap(18, 18, 18).addComponent(toolBar, -2, 32, -2)));
    }

    // </editor-fold>
    void onHistoryToggled(ItemEvent e) {

        // Selected sets rateData's latest-only flag and deselected clears it; buildAndPrepare then
        // rebuilds the statement before its parameters are bound.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            rateData.setLatestOnly(true);
        } else {
            rateData.setLatestOnly(false);
        }
        rateData.buildAndPrepare();
        // Parameters 1 and 2 both take the period code; parameter 3 takes the current target
        // currency.
        rateData.setStringParameter(1, app.getPeriodCode());
        rateData.setStringParameter(2, app.getPeriodCode());
        rateData.setStringParameter(3, currencyCode);
        rateData.loadResults();
        rows = rateData.getRows();
        columnNames = rateData.getColumnNames();
        setDefaultColumns();
        tableModel = new VectorTableModel(rows, columnNames);
        // HeaderSortListener reads the sortModel field on each click, so it sorts this new model
        // from now on.
        sortModel = new SortableTableModel(tableModel);
        rateTable.setModel(sortModel);
        configureColumns();
        // Renderers are looked up by header text from setDefaultColumns; JTable.getColumn throws
        // IllegalArgumentException if no column has that name.
        rateTable.getColumn("Kurs").setCellRenderer(new DecimalPatternCellRenderer());
        rateTable.getColumn("Kurs g\u00FCltig ab Datum/Uhrzeit").setCellRenderer(new DateTimeCellRenderer());
        // Button states are refreshed for the new row set before the first row is selected.
        toolBar.updateButtonStates();
        rateTable.selectFirstRow();
    }

    void onHistoryAction(ActionEvent e) {
    }

    void handlePropertyChange(PropertyChangeEvent e) {
        // The new value names the toolbar action and must not be null, since toString is called on
        // it.
        final String action = e.getNewValue().toString();

        if (action.equals("dataClose")) {
            try {
                // Closes the internal frame currently selected on the desktop; a veto is only
                // logged.
                app.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(getClass().getName()).log(Level.INFO, "Uncaught exception during closing frame!", ex);
            }
        }
        // Every action, dataClose included, is then passed to bindDetailTable with this panel's
        // table, sort model, procedure call and rows.
        bindDetailTable(this, toolBar, action, sortModel, rateTable, procedureCall, rows);

        // Outside an edit the currency, date and time fields stay locked; reset unlocks them
        // again.
        if (action.equalsIgnoreCase("cancel") || action.equalsIgnoreCase("save") || action.equalsIgnoreCase("saveNew")) {
            setFieldsEnabled(false);
        }
    }

    public void reloadForCurrency(final String currencyCode, final String currencyName) {
        setCurrencyCode(currencyCode);
        setCurrencyName(currencyName);
        // Sets the query to the given currency before reloading; the same model rebuild as in
        // onHistoryToggled follows.
        rateData.setForeignCurrency(currencyCode);
        rateData.loadResults();
        rows = rateData.getRows();
        columnNames = rateData.getColumnNames();
        setDefaultColumns();
        tableModel = new VectorTableModel(rows, columnNames);
        sortModel = new SortableTableModel(tableModel);
        rateTable.setModel(sortModel);
        configureColumns();
        rateTable.getColumn("Kurs").setCellRenderer(new DecimalPatternCellRenderer());
        rateTable.getColumn("Kurs g\u00FCltig ab Datum/Uhrzeit").setCellRenderer(new DateTimeCellRenderer());
        // With no rows there is nothing for setEditing to copy, so the fields are cleared here and
        // the target fields are filled directly.
        if (rows.isEmpty()) {
            targetCodeField.setText(currencyCode);
            targetNameField.setText(currencyName);
            amountField.setText("");
            currencyField.selectByPrefix("");
            rateField.setText("");
            validFromField.setValue(app.todayStart());
        }
        toolBar.updateButtonStates();
        rateTable.selectFirstRow();

    } // end reloadForCurrency()

    // <editor-fold defaultstate="collapsed" desc="configureColumns()">
    public void configureColumns() {
        // Widths follow the column order of setDefaultColumns. Column 7, the row key read by
        // setColumnVisible, gets false and width 0.
        rateTable.setColumnWidth(0, true, 50);
        rateTable.setColumnWidth(1, true, 60);
        rateTable.setColumnWidth(2, true, 124);
        rateTable.setColumnWidth(3, true, 100);
        rateTable.setColumnWidth(4, true, 60);
        rateTable.setColumnWidth(5, true, 124);
        rateTable.setColumnWidth(6, true, 200);
        rateTable.setColumnWidth(7, false, 0);
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="propertyChange(PropertyChangeEvent e)">

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Called for value changes of the five fields registered in initLayout; restoreSelection
        // runs with the toolbar and table only when the inherited hasChanges reports none.
        if (!hasChanges()) {
            restoreSelection(true, toolBar, rateTable);
        }
    }

    // </editor-fold>

    /**
     * @return the currencyCode
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * @param currencyCode the currencyCode to set
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Enables the currency, date and time fields of this EditPanel and fills the read-only fields for currency code and name.
     */
    @Override
    public void reset() {
        // Both currency values must be non-null here, because trim is called on them.
        targetCodeField.setText(getCurrencyCode().trim());
        targetNameField.setText(getCurrencyName().trim());
        setFieldsEnabled(true);
    }

    private void setFieldsEnabled(boolean b) {
        // Amount and rate stay editable throughout; only the currency, date and time fields are
        // switched.
        currencyField.setEnabled(b);
        validFromField.setEnabled(b);
        timeField.setEnabled(b);
    }

    /**
     * @return the currencyName
     */
    public String getCurrencyName() {
        return currencyName;
    }

    /**
     * @param currencyName the currencyName to set
     */
    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }
}
