/*
 * Internal frame for maintaining memo categories, each row being a category name plus a flag that
 * decides whether its memos appear in the memo-of-the-day window. Rows from MemoCategoryQuery are
 * shown in a sortable table next to a text field and a check box. Navigation-bar actions come in
 * through handleDataEvent and go to bindDataTable, which relies on findColumn to run the insert,
 * update or delete procedure. It also uses getLabel to build the procedure's parameters,
 * setColumnVisible to update the table, and setEditing to copy the selected row into the form.
 * Changes to either form control reach propertyChange.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.lookup.CurrencyLookup;
import de.dalridor.bis.lookup.WptypLookup;
import de.dalridor.bis.query.MemoCategoryQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CheckBox;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class MemoCategoryWindow extends EditableInternalFrame implements PropertyChangeListener {
    private SqlCommand sql;
    private MemoCategoryQuery recordBuilder;
    private static Logger logger;
    private Vector<Vector<String>> rows;
    private Vector<String> columnNames;
    private AppConfig2 appContext;
    private VectorTableModel tableModel;
    /**
     * Package-visible so the header sort listener can reach it.
     */
    SortableTableModel sortableModel;
    private CurrencyLookup currencyLookup;
    private WptypLookup wptypLookup;
    private JScrollPane scrollPane;

    private CheckBox checkBox;
    private InteractivePanel formPanel;
    private CustomLabel label;
    private RecordNavigationPanel navBar;
    /**
     * Package-visible for the selection and sort listeners.
     */
    AutoSizeTable table;

    private FormattedInputField textField;

    public MemoCategoryWindow() {
        this.recordBuilder = new MemoCategoryQuery();
        // Results must be loaded before rows and column names are read.
        this.recordBuilder.loadResults();
        this.rows = this.recordBuilder.getRows();
        this.columnNames = this.recordBuilder.getColumnNames();
        // Column 0 holds the category name and column 1 the memo-of-the-day flag; column 2 keeps
        // the row index and is hidden by configureColumns.
        this.columnNames.setElementAt("Kategorie", 0);
        this.columnNames.setElementAt("Memo des Tages", 1);
        this.tableModel = new VectorTableModel(this.rows, this.columnNames);
        this.appContext = AppConfig2.getInstance();
        this.sql = new SqlCommand();
        logger = Logger.getLogger(getClass().getName());
        // Attached before wrapping so changes of the inner vector model reach onTableChanged.
        this.tableModel.addTableModelListener(new MemoCategoryTableListener(this));
        this.sortableModel = new SortableTableModel(this.tableModel);
        this.currencyLookup = new CurrencyLookup();
        this.wptypLookup = new WptypLookup();
        initComponents();
        this.table.setModel(this.sortableModel);
        this.table.getTableHeader().addMouseListener(new TableHeaderSortListener(this));
        bindListeners();
        // The navigation bar is bound only after the placeholder model from initComponents has
        // been replaced.
        this.navBar.getSelf().setTableModel(this.table);
        configureColumns();

        this.table.getSelectionModel().addListSelectionListener(new TableRowSelectionListener(this));
        // Selecting row 0 fires the selection listener registered above; an empty table leaves the
        // form blank.
        if (!this.rows.isEmpty()) {
            this.table.selectFirstRow();
        }
    }

    public MemoCategoryWindow(String paramString) {
    }

    private void initComponents() {
        this.navBar = new RecordNavigationPanel();
        this.formPanel = new InteractivePanel();
        this.scrollPane = new JScrollPane();
        this.table = new AutoSizeTable();
        this.label = new CustomLabel();
        this.textField = new FormattedInputField();
        this.checkBox = new CheckBox();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Memo-Kategorien");

        this.navBar.setPrintVisible(false);
        this.navBar.setSearchVisible(false);
        this.navBar.addPropertyChangeListener(new MemoTablePropertyListener(this));
        getContentPane().add(this.navBar, "South");


        // Placeholder model only; the constructor installs sortableModel after initComponents.
        this.table.setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null}, {null, null, null, null},
                {null, null, null, null}, {null, null, null, null}
        }, new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
        }));


        this.scrollPane.setViewportView(this.table);

        this.label.setText("Kategorie:");

        this.textField.setToolTipText("Memo-Kategorie");
        // A category name must have 1 to 30 characters.
        this.textField.setMaxLength(30);
        this.textField.setMinLength(1);

        this.checkBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.checkBox.setText("Memo des Tages");
        this.checkBox.setToolTipText("Memos dieser Kategorie im Fenster Memo des Tages anzeigen?");
        this.checkBox.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout formPanelLayout = new GroupLayout(this.formPanel);
        this.formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addGroup(formPanelLayout.createSequentialGroup()
                        .addComponent(this.scrollPane, -1, 195, 32767)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.label, -2, -1, -2)
                        .addGap(15, 15, 15)
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

                                .addComponent(this.textField, -2, 266, -2)
                                .addComponent(this.checkBox, -2, -1, -2))

                        .addGap(23, 23, 23))
        );

        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)

                .addComponent(this.scrollPane, GroupLayout.Alignment.TRAILING, -1, 242, 32767)
                .addGroup(formPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.label, -2, -1, -2)
                                .addComponent(this.textField, -2, -1, -2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.checkBox, -2, -1, -2)
                        .addContainerGap(190, 32767))
        );
        getContentPane().add(this.formPanel, "Center");

        pack();
    }

    void handleDataEvent(PropertyChangeEvent e) {
        // A null new value on the event would throw here.
        String action = e.getNewValue().toString();
        if (action.equals("dataClose")) {
            try {
                // Closes the frame selected on the desktop pane; a veto is only logged at INFO
                // level.
                this.appContext.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                logger.log(Level.INFO, "Uncaught exception", ex);
            }
        }
        // Called for every action, including right after a close request.
        bindDataTable(this, this.navBar, action, this.sortableModel, this.table, this.sql, this.rows);
    }

    @Override
    public int findColumn(String paramString) {
        // Remains 0 unless the action is saveNew, save or delete; each of these three, matched
        // case-insensitively, picks its own procedure and returns the key from queryKey.
        int j = 0;
        if (paramString.equalsIgnoreCase("saveNew")) {
            this.sql.setProcedureName("MEMOKAT_I");
            this.sql.setParameterList(getLabel(paramString));
            this.sql.buildSql("SP");
            j = this.sql.queryKey();
        }
        if (paramString.equalsIgnoreCase("save")) {
            this.sql.setProcedureName("MEMOKAT_U");
            this.sql.setParameterList(getLabel(paramString));
            this.sql.buildSql("SP");
            j = this.sql.queryKey();
        }
        if (paramString.equalsIgnoreCase("delete")) {
            this.sql.setProcedureName("MEMOKAT_D");
            this.sql.setParameterList(getLabel(paramString));
            this.sql.buildSql("SP");
            j = this.sql.queryKey();
        }
        return j;
    }

    @Override
    public String getLabel(String paramString) {
        String str = "";
        // single quotes in user text are doubled so they stay inside the SQL literal
        if (paramString.equalsIgnoreCase("delete"))
            str = "'" + this.textField.getText().trim().replace("'", "''") + "'";
        else {
            // Every action other than delete, including unknown ones, also appends the check box
            // state; a category Aktien with the box ticked becomes 'Aktien', followed by the
            // booleanToString value.
            str = "'" + this.textField.getText().trim().replace("'", "''") + "',"
                    + OmUtil.booleanToString(this.checkBox.isSelected());
        }
        return str;
    }

    @Override
    public void setColumnVisible(boolean paramBoolean, int paramInt) {
        // A blank vector sized to the query's column count serves new rows; an edit replaces it
        // with the stored row.
        Vector localVector = new Vector();
        localVector.setSize(this.recordBuilder.getColumnCount());
        if (paramBoolean) {
            fillRow(localVector, paramBoolean, paramInt);
            this.sortableModel.addRow(localVector);
            this.table.selectLastRow();
        } else {
            // The hidden last column holds the row's position in rows, so the sorted view row
            // still maps to its vector.
            int i = ((Integer) this.table.getModel().getValueAt(this.table.getSelectedRow(),
                    this.table.getColumnCount() - 1)).intValue();
            localVector = (Vector) this.rows.elementAt(i);
            fillRow(localVector, paramBoolean, paramInt);
            this.sortableModel.setRow(localVector, i);
        }
    }

    void fillRow(Vector paramVector, boolean paramBoolean, int paramInt) {
        // The flag in column 1 is rewritten for both new and edited rows.
        paramVector.setElementAt(this.recordBuilder.convertValue(OmUtil.booleanToString(this.checkBox.isSelected()), 1),
                1);
        if (paramBoolean) {
            // Name and position are filled only for a new row, so an edit never changes the name
            // shown in the table; the position is the row count before the add, the index the row
            // is later looked up by in setColumnVisible.
            paramVector.setElementAt(this.recordBuilder.convertValue(this.textField.getText().trim(), 0), 0);
            paramVector.setElementAt(this.recordBuilder.convertValue(String.valueOf(this.rows.size()), 2), 2);
        }
    }

    @Override
    public void setEditing(boolean paramBoolean) {
        if (paramBoolean) {
            this.textField.setText(this.table.getModel().getValueAt(this.table.getSelectedRow(), 0).toString().trim());
            // Column 1 holds the flag as an Integer, converted back to the check box state.
            this.checkBox.setSelected(OmUtil.intToBoolean(
                    ((Integer) this.table.getModel().getValueAt(this.table.getSelectedRow(), 1)).intValue()));
        } else {
            this.textField.setText("");
            this.checkBox.setSelected(false);
        }
    }

    @Override
    public void setMessage(String paramString) {
        // A new record starts in the name field, while a change goes straight to the check box.
        if (paramString.equalsIgnoreCase("new"))
            this.textField.requestFocus();
        else if (paramString.equalsIgnoreCase("change")) {
            this.checkBox.requestFocus();
        }
    }


    @Override
    public void setEditable2(boolean isEditable) {
        // Only the name field follows the editable state; the check box is not touched here.
        this.textField.setEditable(isEditable);
    }

    void bindListeners() {
        // Both controls report edits to propertyChange so the form can detect when it matches the
        // stored record again.
        this.textField.addValueChangeListener(this);
        this.checkBox.addValueChangeListener(this);
    }

    void configureColumns() {
        // Only the category name is shown, at 140 wide; the flag column and the index column get
        // width 0.
        this.table.setColumnWidth(0, true, 140);
        this.table.setColumnWidth(1, false, 0);
        this.table.setColumnWidth(2, false, 0);
    }

    void onTableChanged(TableModelEvent paramTableModelEvent) {
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // When nothing differs from the stored record, restoreForm resets the form and navigation
        // bar.
        if (!hasChanges())
            restoreForm(true, this.navBar);
    }

}
