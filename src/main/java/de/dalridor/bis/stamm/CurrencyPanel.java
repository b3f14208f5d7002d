/*
 * Maintains the currency master data. Rows loaded by a WaehrungQuery are shown through a sortable
 * wrapper in a table beside four input fields. Selecting a row copies its values into the fields
 * via setEditing. Edits are written back into the row vectors by setColumnVisible and fillRow, and
 * are stored by findColumn, which calls the procedure saveWaehr with the parameter list built by
 * getLabel. A hidden fifth column holds each row's index into rows, which ties a sorted view row
 * back to its data vector. Button-bar actions, header clicks, selection changes and model changes
 * reach the panel through the Currency listener classes.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.WaehrungQuery;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;

/**
 * dialog area for currency administration
 */
public class CurrencyPanel extends EditPanel implements PropertyChangeListener {

    /**
     * Plain model over rows and columnNames; after construction the table shows it only through
     * sortModel.
     */
    private VectorTableModel tableModel;
    private WaehrungQuery currencyData;
    /**
     * Row vectors delivered by currencyData and passed to tableModel; setColumnVisible looks up a
     * row here by the index stored in its last column.
     */
    private Vector rows;
    private Vector columnNames;
    /**
     * One command object reused for every procedure call made by findColumn; it is also handed to
     * bindDetailTable.
     */
    private SqlCommand saveRequest;
    /**
     * Package-visible so CurrencyHeaderListener can sort it; it wraps tableModel and is the model
     * the table shows after construction.
     */
    final SortableTableModel sortModel;
    private AppConfig2 appContext;
    private JPanel formPanel;
    private JScrollPane tableScroll;
    private CustomLabel bezeichnungLabel;
    private CustomLabel druckLabel;
    private CustomLabel nachkommaLabel;
    private CustomLabel waehrungLabel;
    private RecordNavigationPanel buttons;
    /**
     * Package-visible so the listener classes can read its columns and selection.
     */
    AutoSizeTable table;
    private FormattedInputField bezeichnungField;
    private FormattedInputField druckField;
    private FormattedInputField nachkommaField;
    private FormattedInputField waehrungField;
    /**
     * Notifies listeners registered through addPropertyChangeListener of "selectedWaehr" changes.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * Currency code of the selected row, kept untrimmed; empty while no row is loaded into the
     * fields.
     */
    private String selectedWaehr;
    /**
     * Filled from column 3 (the description) of the selected row, not from the code column.
     */
    public String waehrung;

    /**
     * constructor
     */
    public CurrencyPanel() {
        super();
        changeSupport = new java.beans.PropertyChangeSupport(this);
        appContext = AppConfig2.getInstance();
        currencyData = new WaehrungQuery();
        // loadResults must run before getRows and getColumnNames so that both vectors are filled.
        currencyData.loadResults();
        rows = currencyData.getRows();
        columnNames = currencyData.getColumnNames();
        // Overwrites the first four headings in place before the table model is built; the query
        // must deliver at least four columns, otherwise setElementAt throws
        // ArrayIndexOutOfBoundsException.
        columnNames.setElementAt("Währung", 0);
        columnNames.setElementAt("Nachkommastellen", 1);
        columnNames.setElementAt("Druck-Kz.", 2);
        columnNames.setElementAt("Bezeichnung", 3);
        tableModel = new VectorTableModel(rows, columnNames);
        saveRequest = new SqlCommand();
        tableModel.addTableModelListener(new CurrencyTableListener(this));
        sortModel = new SortableTableModel(tableModel);
        // initComponents creates the table, fields and buttons, so every step below that uses them
        // must come after it; it first sets the plain tableModel, which the next step replaces
        // with the sorting wrapper.
        initComponents();
        table.setModel(sortModel);
        table.getTableHeader().addMouseListener(new CurrencyHeaderListener(this));
        registerFocusListeners();
        buttons.getSelf().setTableModel(table);
        initLayout();
        // The selection listener is added before selectFirstRow so that selecting the first row
        // already fills the input fields through setEditing(true).
        table.getSelectionModel().addListSelectionListener(new CurrencySelectionListener(this));
        table.selectFirstRow();
    }

    void onTableChanged(TableModelEvent event) {
        int what = 0;
    }

    /**
     * configure column presentation
     */
    void initLayout() {
        table.setColumnWidth(0, true, 60);
        table.setColumnWidth(1, false, 0);
        table.setColumnWidth(2, false, 0);
        table.setColumnWidth(3, true, 150);
        // Column 4 carries the row index written by fillRow and read by setColumnVisible; like
        // columns 1 and 2 it gets the false flag and width 0.
        table.setColumnWidth(4, false, 0);
    }

    /**
     * fills the input fields from the selected row, or clears them
     * @param edit
     */
    @Override
    public void setEditing(boolean edit) {
        if (edit) {
            // Values are read through the sort wrapper with the view row index, so they come from
            // the row the user sees selected even after sorting; CurrencySelectionListener calls
            // this only when a row is selected.
            waehrungField.setText(this.table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim());
            bezeichnungField.setText(this.table.getModel().getValueAt(table.getSelectedRow(), 3).toString().trim());
            druckField.setText(this.table.getModel().getValueAt(table.getSelectedRow(), 2).toString().trim());
            nachkommaField.setText(this.table.getModel().getValueAt(table.getSelectedRow(), 1).toString().trim());
            // waehrung takes the description from column 3, while selectedWaehr keeps the code
            // from column 0 untrimmed; setSelectedWaehr also notifies listeners.
            setWaehrung(this.table.getModel().getValueAt(table.getSelectedRow(), 3).toString().trim());
            setSelectedWaehr(this.table.getModel().getValueAt(table.getSelectedRow(), 0).toString());
        } else {
            // Clears both properties and all four fields; the "selectedWaehr" event fires only if
            // the previous value was not already "", because PropertyChangeSupport skips equal
            // non-null values.
            setWaehrung("");
            setSelectedWaehr("");
            waehrungField.setText("");
            bezeichnungField.setText("");
            druckField.setText("");
            nachkommaField.setText("");
        }
    }

    /**
     * attaches property change listeners to text fields
     */
    void registerFocusListeners() {
        // Each of the four fields reports value changes to propertyChange, which restores the
        // selection when hasChanges() is false.
        waehrungField.addValueChangeListener(this);
        bezeichnungField.addValueChangeListener(this);
        nachkommaField.addValueChangeListener(this);
        druckField.addValueChangeListener(this);
    }

    /**
     * saves the record through the stored procedure saveWaehr
     * @param secondaryKey
     * @return
     */
    @Override
    public int findColumn(String secondaryKey) {
        int rowCount = 0;
        // secondaryKey is one of the operations getLabel knows ("saveNew", "save", "delete"); the
        // name and parameters are set on the shared saveRequest before buildSql("SP") assembles
        // the call and queryKey runs it, and its int result is returned unchanged.
        saveRequest.setProcedureName("saveWaehr");
        saveRequest.setParameterList(getLabel(secondaryKey));
        saveRequest.buildSql("SP");
        rowCount = saveRequest.queryKey();
        return rowCount;
    }

    /**
     * moves the focus to the first field to be edited in the given mode
     * @param msg
     */
    @Override
    public void setMessage(String msg) {
        // "new" focuses the code field and "change" the description field, ignoring case; any
        // other message leaves focus alone, and a null message throws NullPointerException.
        if (msg.equalsIgnoreCase("new")) {
            waehrungField.requestFocus();
        } else if (msg.equalsIgnoreCase("change")) {
            bezeichnungField.requestFocus();
        }
    }

    @Override
    public void setEditable2(boolean editable) {
        // Only the currency code field is toggled; initComponents starts it read-only, and the
        // other three fields keep their own editable state.
        waehrungField.setEditable(editable);
    }

    /**
     * builds the parameter list for the stored procedure
     * @param operation
     * @return
     */
    @Override
    public String getLabel(String operation) {
        //all operations: insert, update, delete
        String recordKey = "";
        // The key part holds an operation flag and the quoted code: 1 with the typed code for
        // "saveNew", 0 for "save" and -1 for "delete", both with the code of the selected row;
        // comparisons ignore case.
        if (operation.equalsIgnoreCase("saveNew")) {
            recordKey = "1,'" + escapeQuotes(waehrungField.getText().trim()) + "',";
        } else if (operation.equalsIgnoreCase("save")) {
            recordKey = "0,'" + escapeQuotes(this.table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim()) + "',";
        } else if (operation.equalsIgnoreCase("delete")) {
            recordKey = "-1,'" + escapeQuotes(this.table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim()) + "',";
        }
        // An unknown operation leaves recordKey empty, so the list starts at the period code.
        // Example: "saveNew" with code EUR, description Euro, decimals 2 and print flag X gives
        // 1,'EUR','<period>','Euro','2',2,0,'X',2,<year>, with period and year from appContext and
        // the bare 2, 0 and 2 fixed literals.
        return recordKey + "'" + appContext.getPeriodCode() + "','" + escapeQuotes(bezeichnungField.getText().trim()) + "','" + escapeQuotes(nachkommaField.getText().trim())
                + "',2,0,'" + escapeQuotes(druckField.getText().trim()) + "',2," + appContext.getYear();
    }

    /**
     * doubles single quotes so a value can be placed inside an SQL string literal
     * @param value
     * @return
     */
    private static String escapeQuotes(String value) {
        // Example: d'or becomes d''or, which SQL reads back as d'or inside quotes; a null value
        // throws NullPointerException.
        return value.replace("'", "''");
    }

    /**
     * writes the input fields into a new row or into the selected row
     * @param newRecord
     * @param modus
     */
    @Override
    public void setColumnVisible(boolean newRecord, int modus) {
        int rowId;
        // A fresh vector sized to the query's column count; only the new-record branch keeps it,
        // while the edit branch replaces it with the stored row.
        Vector dataRow = new Vector();
        dataRow.setSize(currencyData.getColumnCount());
        if (newRecord) {
            // append at the end of display
            fillRow(dataRow, newRecord, modus);
            sortModel.addRow(dataRow);
            // Selecting the new row fires CurrencySelectionListener if the selection changes,
            // which reloads the fields from that row.
            table.selectLastRow();
        } else { //edit mode
            // The last table column holds the row's index into rows; reading it through the sort
            // wrapper maps the sorted view row back to its data vector, e.g. view row 0 showing
            // data row 3 yields 3. The cast needs that value to be an Integer.
            rowId = (Integer) this.table.getModel().getValueAt(table.getSelectedRow(), table.getColumnCount() - 1);
            // The stored row vector is edited in place and then passed to updateRow with the same
            // index.
            dataRow = (Vector) rows.elementAt(rowId);
            fillRow(dataRow, newRecord, modus);
            sortModel.updateRow(dataRow, rowId);
        }
    }

    /**
     * copies the input fields into the given row
     * @param dataRow
     * @param newRecord
     * @param modus
     */
    void fillRow(Vector dataRow, boolean newRecord, int modus) {
        // convertValue receives the target column index so each text is turned into that column's
        // type; the description alone is taken untrimmed.
        dataRow.setElementAt(currencyData.convertValue(waehrungField.getText().trim(), 0), 0);
        dataRow.setElementAt(currencyData.convertValue(nachkommaField.getText().trim(), 1), 1);
        dataRow.setElementAt(currencyData.convertValue(druckField.getText().trim(), 2), 2);
        dataRow.setElementAt(currencyData.convertValue(bezeichnungField.getText().toString(), 3), 3);
        // Only new rows receive an index; an edited row keeps the one it already has.
        if (newRecord) {
            dataRow.setElementAt(currencyData.convertValue(String.valueOf(rows.size()), 4), 4);
        }
    }

    private void initComponents() {
        tableScroll = new JScrollPane();
        table = new AutoSizeTable();
        formPanel = new JPanel();
        waehrungLabel = new CustomLabel();
        waehrungField = new FormattedInputField();
        bezeichnungLabel = new CustomLabel();
        bezeichnungField = new FormattedInputField();
        nachkommaLabel = new CustomLabel();
        druckField = new FormattedInputField();
        nachkommaField = new FormattedInputField();
        druckLabel = new CustomLabel();
        buttons = new RecordNavigationPanel();
        // The border title and the code label come from the BisApp resource bundle; the other
        // three labels are fixed German text.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp"); // NOI18N
        setBorder(BorderFactory.createTitledBorder(bundle.getString("waehrungsstammdaten"))); // NOI18N
        setPreferredSize(new java.awt.Dimension(310, 250));
        tableScroll.setPreferredSize(new java.awt.Dimension(230, 80));
        // This plain model is only temporary; the constructor replaces it with sortModel.
        table.setModel(tableModel);
        tableScroll.setViewportView(table);

        formPanel.setMinimumSize(new java.awt.Dimension(200, 130));
        formPanel.setPreferredSize(new java.awt.Dimension(200, 130));
        waehrungLabel.setText(bundle.getString("waehrung")); // NOI18N

        // The code field starts read-only; setEditable2 toggles it.
        waehrungField.setEditable(false);

        bezeichnungLabel.setText("Bezeichnung"); // NOI18N

        nachkommaLabel.setText("Nachkommastellen"); // NOI18N

        druckLabel.setText("Druckkennzeichen"); // NOI18N

        // Labels form one column and fields a second; the code and print-flag fields have fixed
        // widths of 57 and 55 while the description field stretches.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(waehrungLabel, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                .addComponent(bezeichnungLabel, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                .addComponent(nachkommaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(druckLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(waehrungField, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(nachkommaField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(druckField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 389, Short.MAX_VALUE))
                .addComponent(bezeichnungField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(waehrungLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(waehrungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(bezeichnungLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(bezeichnungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(nachkommaLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addComponent(nachkommaField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(druckField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(druckLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(122, Short.MAX_VALUE))
        );

        buttons.setPrintVisible(false);
        buttons.setSearchVisible(false);
        // Button-bar property changes reach handleEvent through CurrencyPropertyListener.
        buttons.addPropertyChangeListener(new CurrencyPropertyListener(this));

        // Table and form sit side by side with no gap, and the button bar lies below both.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, 548, GroupLayout.PREFERRED_SIZE))
                .addComponent(buttons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * handles the actions of the button bar
     * @param e
     */
    void handleEvent(PropertyChangeEvent e) {
        // The event's new value is the action name; a null new value throws NullPointerException.
        String action = e.getNewValue().toString();
        if (action.equalsIgnoreCase("dataClose")) {
            try {
                // "dataClose" closes whichever internal frame is selected on the desktop pane,
                // which must be the one holding this panel; a veto is only logged.
                appContext.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(getClass().getName()).log(Level.INFO, "Uncaught exception", ex);
            }
        }
        // Every action, "dataClose" included, is then passed to the inherited bindDetailTable with
        // the shared table, sort model, command and rows.
        bindDetailTable(this, buttons, action, sortModel, table, saveRequest, rows);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        // instanceof is false only when changeSupport is null, which happens if this is called
        // from the superclass constructor before field initializers have run; a support object is
        // then created first.
        if (changeSupport instanceof java.beans.PropertyChangeSupport) {
            changeSupport.addPropertyChangeListener(l);
        } else {
            changeSupport = new java.beans.PropertyChangeSupport(this);
            changeSupport.addPropertyChangeListener(l);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public String getSelectedWaehr() {
        return selectedWaehr;
    }

    public void setSelectedWaehr(String selectedWaehr) {
        String oldWaehr = this.selectedWaehr;
        this.selectedWaehr = selectedWaehr;
        // Listeners receive the old and new codes; PropertyChangeSupport sends nothing when both
        // are equal and non-null.
        changeSupport.firePropertyChange("selectedWaehr", oldWaehr, selectedWaehr);
    }

    public String getWaehrung() {
        return waehrung;
    }

    public void setWaehrung(String x) {
        waehrung = x;
    }

    @Override
    public void propertyChange(PropertyChangeEvent arg0) {
        // Called for value changes of the four fields; when hasChanges() reports none,
        // restoreSelection is applied to the button bar and table.
        if (!hasChanges()) {
            restoreSelection(true, buttons, table);
        }
    }
}
