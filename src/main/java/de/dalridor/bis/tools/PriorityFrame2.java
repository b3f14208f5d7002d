/*
 * Edits a lookup table of keyed entries, each with a value and a description, shown in a table on
 * the left with a detail form on the right. The constructor loads the rows once and wraps them in
 * a VectorTableModel and a SortableTableModel. It wires helper listeners: header clicks sort,
 * selecting a row copies it into the form, and navigation-panel events reach handleEvent. Saving
 * runs a stored procedure named from the given prefix with parameters built by getLabel, then
 * setColumnVisible writes the same values into the shown rows. Each row's last column holds its
 * index into rows, which updates use to find it.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.PriorityLookup;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.SqlQuery;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractiveTextArea;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class PriorityFrame2 extends EditableInternalFrame implements PropertyChangeListener
{

    /**
     * Reused for every insert, update and delete call that findColumn makes.
     */
    private SqlCommand command;
    private SqlQuery lookup;
    /**
     * Prefix of the stored procedure names; findColumn appends _I, _U or _D to it.
     */
    private String procedure;
    /**
     * Static, yet reassigned by every constructor call, so it carries the class name of the most
     * recently built frame.
     */
    private static Logger logger;
    /**
     * The frame keeps this reference to the loaded rows; it reads them by index on updates and
     * uses their count as the index stored in a new row.
     */
    private Vector rows;
    private Vector headers;
    private AppConfig2 appConfig;
    private VectorTableModel model;
    /**
     * Package-private, like table, so the header, selection and table listeners in this package
     * can reach them.
     */
    SortableTableModel sorter;
    private JPanel detailPanel;
    private JScrollPane tableScroll, descriptionScroll;
    private CustomLabel priorityLabel, descriptionLabel;
    private RecordNavigationPanel navigationPanel;
    private InteractiveTextArea descriptionArea;
    private FormattedInputField priorityField;
    AutoSizeTable table;

    public PriorityFrame2()
    {
        // The default wiring uses PriorityLookup for the rows, "PRIORITAET" as the procedure
        // prefix and "prioritaet" as the resource key of the detail label.
        this(new PriorityLookup(), "PRIORITAET", "Priorit\ufffdt", "prioritaet");
    }

    protected PriorityFrame2(SqlQuery query, String procedurePrefix, String header, String labelKey)
    {
        lookup = query;
        procedure = procedurePrefix;
        // Results must be loaded before rows and column names are read from the query.
        lookup.loadResults();
        rows = lookup.getRows();
        headers = lookup.getColumnNames();
        // Renames the first three headers in place. The query must return at least three columns,
        // or setElementAt throws ArrayIndexOutOfBoundsException.
        headers.setElementAt("Key", 0);
        headers.setElementAt(header, 1);
        headers.setElementAt("Beschreibung", 2);
        model = new VectorTableModel(rows, headers);
        appConfig = AppConfig2.getInstance();
        command = new SqlCommand();
        logger = Logger.getLogger(this.getClass().getName());
        model.addTableModelListener(new PriorityTableListener(this));
        sorter = new SortableTableModel(model);
        // Runs after the sorter exists; the placeholder model it installs is replaced on the next
        // line.
        initComponents(labelKey);
        table.setModel(sorter);
        table.getTableHeader().addMouseListener(new PriorityHeaderMouseListener(this));
        navigationPanel.getSelf().setTableModel(table);
        // Called after the sorter is installed so the widths apply to the sorter's columns.
        configureColumns();
        // Registered before the first row is selected, so that selection fills the detail form
        // through setEditing(true).
        table.getSelectionModel().addListSelectionListener(new PrioritySelectionListener(this));
        // With no rows nothing is selected and the form stays empty.
        if (!rows.isEmpty())
        {
            table.selectFirstRow();
        }
        // Done last, so filling the form from the first row happens before this frame listens to
        // the form's fields.
        bindDetail();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents(String labelKey)
    {

        tableScroll = new JScrollPane();
        table = new AutoSizeTable();
        detailPanel = new JPanel();
        priorityLabel = new CustomLabel();
        priorityField = new FormattedInputField();
        descriptionLabel = new CustomLabel();
        descriptionScroll = new JScrollPane();
        descriptionArea = new InteractiveTextArea();
        navigationPanel = new RecordNavigationPanel();

        // Placeholder four-by-four model; the constructor swaps in the sorter right after this
        // method returns.
        table.setModel(new DefaultTableModel(
            new Object[][]
            {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[]
            {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tableScroll.setViewportView(table);

        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp"); // NOI18N
        // labelKey must exist in the BisApp bundle, or getString throws MissingResourceException.
        priorityLabel.setText(bundle.getString(labelKey)); // NOI18N

        descriptionLabel.setText("Beschreibung:");

        descriptionArea.setColumns(20);
        descriptionArea.setLineWrap(true);
        descriptionArea.setRows(5);
        descriptionArea.setWrapStyleWord(true);
        descriptionScroll.setViewportView(descriptionArea);

        GroupLayout layout = new GroupLayout(detailPanel);
        detailPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(priorityLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(descriptionScroll, GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE).addComponent(priorityField, GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(priorityLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(priorityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(descriptionScroll, GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)).addContainerGap()));
        // Search and print are switched off; the panel's events go through the listener below to
        // handleEvent.
        navigationPanel.setSearchEnabled(false);
        navigationPanel.setPrintEnabled(false);
        navigationPanel.addPropertyChangeListener(new PriorityPropertyListener(this));

        GroupLayout layout1 = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout1);
        // The table keeps a fixed 204-pixel width and the detail panel takes the rest; the
        // navigation panel sits on its own row beneath both.
        layout1.setHorizontalGroup(
            layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout1.createSequentialGroup().addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(layout1.createSequentialGroup().addComponent(navigationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        layout1.setVerticalGroup(
            layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout1.createSequentialGroup().addGroup(layout1.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(tableScroll, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(navigationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        pack();
    }

    void handleEvent(PropertyChangeEvent e)
    {
        // The event's new value must not be null, since toString is called on it.
        String str = e.getNewValue().toString();
        if (str.equals("dataClose"))
        {
            try
            {
                // Closes the desktop's currently selected frame; a veto is only logged at INFO
                // level.
                appConfig.getDesktopPane().getSelectedFrame().setClosed(true);
            }
            catch (PropertyVetoException ex)
            {
                logger.log(Level.INFO, "Uncaught exception", ex);
            }
        }
        // Runs for every event string, dataClose included, handing the inherited bindDataTable
        // this frame's panel, sorter, table, command and rows.
        bindDataTable(this, navigationPanel, str, sorter, table, command, rows);
    }

    private void configureColumns()
    {
        // Only column 1, the value column, is passed true with width 150; the key, description and
        // row-index columns get false and 0.
        table.setColumnWidth(0, false, 0);
        table.setColumnWidth(1, true, 150);
        table.setColumnWidth(2, false, 0);
        table.setColumnWidth(3, false, 0);
    }

    void onTableChanged(TableModelEvent e)
    {
        // Changes to the table model need no extra handling here.
    }

    private void bindDetail()
    {
        // Edits in either field reach propertyChange below.
        priorityField.addValueChangeListener(this);
        descriptionArea.addChangeListener(this);
    }

    /**
     * Only when the inherited hasChanges() reports false does this call restoreForm with true and
     * the navigation panel; otherwise the event is ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce)
    {
        if (!hasChanges())
        {
            restoreForm(true, navigationPanel);
        }
    }

    /**
     * Runs the stored procedure for the action and returns the key from queryKey(). Actions match
     * case-insensitively and exclude each other, so at most one block runs. Any other action runs
     * nothing and returns 0. With prefix PRIORITAET, "save" calls PRIORITAET_U.
     */
    @Override
    public int findColumn(String action)
    {
        int iReturn = 0;

        if (action.equalsIgnoreCase("saveNew"))
        {
            command.setProcedureName(procedure + "_I");
            command.setParameterList(this.getLabel(action));
            command.buildSql("SP");
            iReturn = command.queryKey();
        }

        if (action.equalsIgnoreCase("save"))
        {
            command.setProcedureName(procedure + "_U");
            command.setParameterList(this.getLabel(action));
            command.buildSql("SP");
            iReturn = command.queryKey();
        }

        if (action.equalsIgnoreCase("delete"))
        {
            command.setProcedureName(procedure + "_D");
            command.setParameterList(this.getLabel(action));
            command.buildSql("SP");
            iReturn = command.queryKey();
        }

        return iReturn;
    }

    /**
     * Builds the stored-procedure parameter text. delete sends only the selected row's key, save
     * sends key, value and description, and saveNew sends null in place of the key. Single quotes
     * are doubled inside the quoted texts: key 7, value A and description it's give 7,'A','it''s'.
     * Any other action yields an empty string.
     */
    @Override
    public String getLabel(String action)
    {
        StringBuilder label = new StringBuilder();
        if (action.equalsIgnoreCase("delete"))
        {
            // Needs a selected row; with none, getSelectedRow returns -1 and the lookup fails.
            label.append(table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim());
        }
        else if (action.equalsIgnoreCase("save"))
        {
            label.append(table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim());

            label.append(",'");
            label.append(priorityField.getText().trim().replace("'", "''"));
            label.append("','");
            label.append(descriptionArea.getText().trim().replace("'", "''"));
            label.append("'");
        }
        else if (action.equalsIgnoreCase("saveNew"))
        {
            label.append("null");
            label.append(",'");
            label.append(priorityField.getText().trim().replace("'", "''"));
            label.append("','");
            label.append(descriptionArea.getText().trim().replace("'", "''"));
            label.append("'");
        }
        return label.toString();
    }

    /**
     * Mirrors a successful save into the shown rows without reloading from the database.
     */
    @Override
    public void setColumnVisible(boolean isInsert, int returnedKey)
    {
        // Sized to the query's column count and filled with nulls; on insert fillRow sets every
        // column.
        Vector rowAdded = new Vector();
        rowAdded.setSize(lookup.getColumnCount());
        if (isInsert)
        {
            fillRow(rowAdded, isInsert, returnedKey);
            sorter.addRow(rowAdded);
            // Moving the selection lets the selection listener refill the form from the newly
            // selected row.
            table.selectLastRow();
        }
        else
        {
            // The value in the table's last column is taken as the row's index into rows and must
            // be an Integer, or the cast fails. The existing row vector is changed in place and
            // passed to updateRow; the empty vector built above is dropped.
            int col = table.getColumnCount() - 1;
            int row = table.getSelectedRow();
            Integer modelIndex = (Integer) table.getModel().getValueAt(row, col);
            rowAdded = (Vector) rows.elementAt(modelIndex.intValue());
            fillRow(rowAdded, isInsert, returnedKey);
            sorter.updateRow(rowAdded, modelIndex.intValue());
        }
    }

    void fillRow(Vector row, boolean isInsert, int returnedKey)
    {
        // Columns 1 and 2 always come from the form, each converted by lookup.convertValue for its
        // own column.
        row.setElementAt(lookup.convertValue(priorityField.getText().trim(), 1), 1);
        row.setElementAt(lookup.convertValue(descriptionArea.getText().trim(), 2), 2);
        if (isInsert)
        {
            // On insert the key returned by the stored procedure becomes column 0.
            row.setElementAt(lookup.convertValue(String.valueOf(returnedKey), 0), 0);
            // rows.size() is read before sorter.addRow. With 5 rows the new row stores 5, the
            // index it gets if it is appended to rows.
            row.setElementAt(lookup.convertValue(String.valueOf(rows.size()), 3), 3);
        }
    }

    @Override
    public void setEditing(boolean edit)
    {
        // true copies the selected row's columns 1 and 2, trimmed, into the form; this needs a
        // selection and non-null cells. false clears both fields.
        if (edit)
        {
            priorityField.setText(table.getModel().getValueAt(table.getSelectedRow(), 1).toString().trim());
            descriptionArea.setText(table.getModel().getValueAt(table.getSelectedRow(), 2).toString().trim());
        }
        else
        {
            priorityField.setText("");
            descriptionArea.setText("");
        }
    }
}
