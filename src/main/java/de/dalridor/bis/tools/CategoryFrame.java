/*
 * Maintains the diary categories: a table of loaded category rows on the left, one text field on
 * the right and a record toolbar below. The constructor loads rows from the query, wraps them in a
 * vector model and a sortable model, builds the form and binds listeners. handleEvent passes
 * toolbar keywords on to bindDataTable. findColumn runs a stored procedure for insert, update or
 * delete with parameters from getLabel, and setColumnVisible mirrors a save in the table rows. A
 * row holds the key in column 0, the name in column 1 and its position in rows in column 2.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.EreignisKategorieQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class CategoryFrame extends EditableInternalFrame
        implements PropertyChangeListener {

    private SqlCommand dbAccess;
    /**
     * Supplies rows, column names and column count, and converts field text into typed column
     * values in fillRow.
     */
    private EreignisKategorieQuery dataStore = new EreignisKategorieQuery();
    /**
     * Static, yet set again by every constructor call; the name is always the class name.
     */
    private static Logger log4;
    /**
     * Row vectors from dataStore, handed to tableModel and also indexed directly by
     * setColumnVisible.
     */
    private Vector rows;
    private Vector columnNames;
    private AppConfig2 app;
    private VectorTableModel tableModel;
    /**
     * Sortable layer over tableModel and the model actually bound to table; rows are added and
     * replaced through it.
     */
    SortableTableModel sortedModel;
    private JScrollPane scrollPane;
    private CustomLabel categoryLabel;
    private InteractivePanel formPanel;
    private CustomLabel headerLabel;
    private RecordNavigationPanel toolbar;
    AutoSizeTable table;
    private FormattedInputField categoryField;

    public CategoryFrame() {
        // load query data
        dataStore.loadResults();
        rows = dataStore.getRows();
        columnNames = dataStore.getColumnNames();
        // Only the first two headings are replaced; a later column keeps the query's name.
        columnNames.setElementAt("Key", 0);
        columnNames.setElementAt("Kategorie", 1);

        // initialize database components and models
        tableModel = new VectorTableModel(rows, columnNames);
        app = AppConfig2.getInstance();
        dbAccess = new SqlCommand();
        log4 = Logger.getLogger(getClass().getName());
        tableModel.addTableModelListener(new TableModelRelay(this));
        sortedModel = new SortableTableModel(tableModel);

        // builds form
        initComponents();
        // bind data components
        table.setModel(sortedModel);
        // By here table shows sortedModel instead of the four-column placeholder from
        // initComponents, so header handling, toolbar binding and column widths apply to the real
        // columns.
        table.getTableHeader().addMouseListener(new ColumnHeaderClickHandler(this));
        toolbar.getSelf().setTableModel(table);
        setColumnWidths();
        table.getSelectionModel().addListSelectionListener(new TableSelectionHandler(this));
        // An empty table is left without a selection.
        if (!rows.isEmpty()) {
            table.selectFirstRow();
        }
        // Attached last, after the first selection, so nothing done during construction reaches
        // propertyChange through the field.
        bindListeners();
    }

    /**
     * Runs ETBKAT_I, ETBKAT_U or ETBKAT_D for saveNew, save or delete, matched regardless of case,
     * and returns what queryKey yields. Any other action returns 0 without a database call.
     */
    @Override
    public int findColumn(String action) {
        int result = 0;

        if (action.equalsIgnoreCase("saveNew")) {
            dbAccess.setProcedureName("ETBKAT_I");
            dbAccess.setParameterList((getLabel(action)));
            dbAccess.buildSql("SP");
            result = dbAccess.queryKey();
        }
        if (action.equalsIgnoreCase("save")) {
            dbAccess.setProcedureName("ETBKAT_U");
            dbAccess.setParameterList((getLabel(action)));
            dbAccess.buildSql("SP");
            result = dbAccess.queryKey();
        }
        if (action.equalsIgnoreCase("delete")) {
            dbAccess.setProcedureName("ETBKAT_D");
            dbAccess.setParameterList((getLabel(action)));
            dbAccess.buildSql("SP");
            result = dbAccess.queryKey();
        }
        return result;
    }

    /**
     * Builds the parameter text for findColumn's procedures; an unknown action gives an empty
     * string. Save and delete read the key from column 0 of the selected row, so a row must be
     * selected.
     */
    @Override
    public String getLabel(String action) {
        String params = "";

        if (action.equalsIgnoreCase("delete")) {
            params += table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim();
        } else if (action.equalsIgnoreCase("save")) {
            // Example: key 7 and field text Let's go give 7,'Let''s go'. Doubling a single quote
            // keeps it inside the SQL string literal.
            params += table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim() +
                    "," + "'" + categoryField.getText().trim().replace("'", "''") + "'";
        } else if (action.equalsIgnoreCase("saveNew")) {
            // A new row passes null in place of the key, for example null,'Sport'.
            params += "null," + "'" + categoryField.getText().trim().replace("'", "''") + "'";
        }
        return params;
    }

    /**
     * After a save, a new row is built from the field, appended and selected as the last row. An
     * existing row is updated in place at the position read from its last column.
     */
    @Override
    public void setColumnVisible(boolean isNew, int _key) {
        Vector v = new Vector();
        // Sized to the query's column count so fillRow can set indexes 0 to 2, since setElementAt
        // rejects an index at or beyond the size.
        v.setSize(dataStore.getColumnCount());
        int realRow;
        if (isNew) {
            fillRow(v, isNew, _key);
            sortedModel.addRow(v);
            table.selectLastRow();
        } else {
            // Uses the position stored in the last column rather than the selected view index,
            // which can differ from it once the table is sorted.
            realRow = ((Integer) table.getModel().getValueAt(table.getSelectedRow(), table.getColumnCount() - 1)).intValue();
            // The existing vector is edited, so its key and position in columns 0 and 2 keep their
            // values.
            Vector tmp = (Vector) rows.elementAt(realRow);
            fillRow(tmp, isNew, _key);
            sortedModel.setRow(tmp, realRow);
        }
    }

    /**
     * Writes field values into a row vector through dataStore.convertValue, which takes the text
     * and the target column. Column 1 always gets the trimmed name. Only new rows also get the key
     * in column 0 and rows.size() in column 2, the next free index: 5 when rows has 5 entries.
     */
    void fillRow(Vector v, boolean isNew, int _key) {
        v.setElementAt(dataStore.convertValue(categoryField.getText().trim(), 1), 1);
        if (isNew) {
            v.setElementAt(dataStore.convertValue(String.valueOf(_key), 0), 0);
            v.setElementAt(dataStore.convertValue(String.valueOf(rows.size()), 2), 2);
        }
    }

    /**
     * When editing and a row exists, copies column 1 of the selected row into the field.
     * Otherwise, including on an empty table, the field is cleared.
     */
    @Override
    public void setEditing(boolean editMode) {
        if (editMode && table.getModel().getRowCount() > 0) {
            categoryField.setText(table.getModel().getValueAt(table.getSelectedRow(), 1).toString().trim());
        } else {
            categoryField.setText("");
        }
    }

    /**
     * Creates and lays out the components: the table on the left at 187 pixels wide, the form
     * panel beside it, the toolbar below.
     */
    private void initComponents() {

        headerLabel = new CustomLabel();
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();
        formPanel = new InteractivePanel();
        categoryField = new FormattedInputField();
        categoryLabel = new CustomLabel();
        toolbar = new RecordNavigationPanel();

        headerLabel.setText("omLabel1");

        // Placeholder four-column model; the constructor swaps it for sortedModel as soon as this
        // method returns.
        table.setModel(new DefaultTableModel(
                new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        scrollPane.setViewportView(table);

        // Texts come from the BisApp bundle for the current locale; a missing key makes getString
        // throw MissingResourceException.
        ResourceBundle resource = ResourceBundle.getBundle("de/dalridor/language/BisApp");

        categoryField.setToolTipText(resource.getString("kategorie-fuer-die-eintraege-im-erfolgstagebuch"));

        categoryLabel.setText(resource.getString("KATEGORIE"));

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(categoryLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(categoryField, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)
                .addContainerGap()));
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                formPanelLayout.createSequentialGroup()
                .addGap(38, 38, 38)
                .addGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(categoryLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(
                categoryField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))

                .addContainerGap(236, Short.MAX_VALUE)));

        // The category list offers neither print nor search.
        toolbar.setPrintVisible(false);
        toolbar.setSearchVisible(false);
        toolbar.addPropertyChangeListener(new CategoryPropertyListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE,
                187, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE,
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                layout.createSequentialGroup()
                .addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(formPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(scrollPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE,
                288, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(
                toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE)
                .addContainerGap(19, Short.MAX_VALUE)));

        pack();
    }

    /**
     * Takes the keyword from the event's new value, which must not be null. On dataClose it first
     * closes whichever internal frame is selected on the desktop, and a veto is only logged at
     * INFO. Every keyword, dataClose included, then goes on to bindDataTable.
     */
    void handleEvent(PropertyChangeEvent e) {
        String keyWord = e.getNewValue().toString();
        if (keyWord.equals("dataClose")) {
            try {
                app.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                log4.log(Level.INFO, "Uncaught exception", ex);
            }
        }
        bindDataTable(this, toolbar, keyWord, sortedModel, table, dbAccess, rows);
    }

    /**
     * Registered on the category field for value changes. Once hasChanges reports none, it calls
     * restoreForm(true, toolbar); otherwise nothing happens.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (!hasChanges()) {
            restoreForm(true, toolbar);
        }
    }

    void onTableChanged(TableModelEvent e) {
    }

    private void bindListeners() {
        categoryField.addValueChangeListener(this);
    }

    /**
     * Key column 0 and position column 2 get width 0 with flag false; only the name column gets
     * 180 with flag true.
     */
    private void setColumnWidths() {
        table.setColumnWidth(0, false, 0);
        table.setColumnWidth(1, true, 180);
        table.setColumnWidth(2, false, 0);
    }

    /**
     * Both new and change put focus in the category field, the only input; other keywords leave
     * focus where it is.
     */
    @Override
    public void setMessage(String keyWord) {
        if (keyWord.equalsIgnoreCase("new")) {
            categoryField.requestFocus();
        } else if (keyWord.equalsIgnoreCase("change")) {
            categoryField.requestFocus();
        }
    }
}
