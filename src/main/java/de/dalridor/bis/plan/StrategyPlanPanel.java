/*
 * Lets the user browse and edit strategic plans. Rows loaded by StratplanQuery fill a
 * VectorTableModel, which is wrapped in a SortableTableModel and shown in the left-hand table.
 * Selecting a row fills the right-hand form with the keyword and the start and end dates, and
 * loads the HTML description for that key through StrategyPlanQuery. The navigation toolbar sends
 * commands as property change events through PropertyForwarder to onPlanEvent. onPlanEvent handles
 * print and close itself and passes every command to the inherited bindDataTable. findColumn runs
 * the STRATPLAN_I, STRATPLAN_U or STRATPLAN_D procedure with the text built by getLabel.
 * setColumnVisible writes the form back into a table row.
 */
package de.dalridor.bis.plan;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.data.StrategyPlanQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.StratplanQuery;
import de.dalridor.bis.render.DateCellRenderer;
import de.dalridor.bis.report.ReportFrame;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class StrategyPlanPanel extends EditableInternalFrame implements PropertyChangeListener {

    /**
     * Reused for every insert, update and delete. findColumn overwrites its procedure name and
     * parameter list before each call.
     */
    private SqlCommand sqlCommand;
    private StratplanQuery planData = new StratplanQuery();
    /**
     * Static, but reassigned by every constructor call.
     */
    private static Logger logger;
    /**
     * The row vector from planData, shared with tableModel and changed in place by
     * setColumnVisible. Column 4 of a new row stores its position in this vector.
     */
    private Vector rows;
    private Vector columnNames;
    private AppConfig2 context;
    private VectorTableModel tableModel;
    /**
     * Package-visible so HeaderClickListener can sort it.
     */
    SortableTableModel sortedModel;
    private DatePickerPanel endDate;
    private JPanel formPanel;
    private JScrollPane tableScrollPane;
    private JSplitPane splitPane;
    private CustomLabel periodLabel;
    private CustomLabel fromDateLabel;
    private CustomLabel toDateLabel;
    private CustomLabel strategyLabel;
    private RecordNavigationPanel toolBar;
    private FormattedInputField keywordField;
    private HtmlEditorPanel descriptionEditor;
    /**
     * Package-visible so the header and selection listeners can read and repaint it.
     */
    AutoSizeTable table;
    private DatePickerPanel startDate;

    /**
     * The order matters. Data is loaded before the models are built. buildLayout creates table and
     * toolBar before they are used. initListeners runs last, so the form filling triggered by
     * selectLastRow happens before the panel listens to field and editor changes.
     */
    public StrategyPlanPanel() {
        planData.loadResults();
        rows = planData.getRows();
        columnNames = planData.getColumnNames();
        // set column headers
        columnNames.setElementAt("Key", 0);
        // Only columns 0 to 3 are renamed. Any further column keeps the name given by the query.
        columnNames.setElementAt("Zeitraum", 1);
        columnNames.setElementAt("Beginn", 2);
        columnNames.setElementAt("Ende", 3);
        tableModel = new VectorTableModel(rows, columnNames);
        context = AppConfig2.getInstance();
        sqlCommand = new SqlCommand();
        logger = Logger.getLogger(getClass().getName());

        // The listener is attached to the unsorted model, so it sees changes made through the
        // sorted wrapper only if the wrapper passes them down.
        tableModel.addTableModelListener(new TableChangeForwarder(this));
        
        sortedModel = new SortableTableModel(tableModel);
        buildLayout();
        table.setModel(sortedModel);
        table.getTableHeader().addMouseListener(new HeaderClickListener(this));

        // Binds the navigation toolbar to this table so its commands act on the table's rows.
        toolBar.getSelf().setTableModel(table);
        setColumnWidths();
        // Columns are looked up by their current view name. With the renamed headers these are
        // "Beginn" and "Ende", which get the date renderer.
        table.getColumn(table.getColumnName(2)).setCellRenderer(new DateCellRenderer());
        table.getColumn(table.getColumnName(3)).setCellRenderer(new DateCellRenderer());
        table.getSelectionModel().addListSelectionListener(new SelectionForwarder(this));
        
        descriptionEditor.getTextPane().setEditable(false);
        descriptionEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        descriptionEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        descriptionEditor.setImageUrl(AppConfig.defaultImagePath);
        descriptionEditor.setImageFolder(AppConfig.clipboardDir);

        // With no rows nothing is selected, setEditing is never called, and the form stays blank.
        if (!rows.isEmpty()) {
            table.selectLastRow();
        }
        initListeners();
    }

    /**
     * Creates and arranges all components. The four-by-four placeholder model set here is replaced
     * by sortedModel in the constructor right after this returns.
     */
    @SuppressWarnings("unchecked")
    private void buildLayout() {

        splitPane = new JSplitPane();
        tableScrollPane = new JScrollPane();
        table = new AutoSizeTable();
        formPanel = new JPanel();
        periodLabel = new CustomLabel();
        keywordField = new FormattedInputField();
        fromDateLabel = new CustomLabel();
        startDate = new DatePickerPanel();
        toDateLabel = new CustomLabel();
        endDate = new DatePickerPanel();
        strategyLabel = new CustomLabel();
        descriptionEditor = new HtmlEditorPanel();
        toolBar = new RecordNavigationPanel();

        setTitle("Strategische Planung");

        // The table sits left of a 200-pixel divider and the form sits right of it. Zero minimum
        // sizes let the divider move to either edge.
        splitPane.setDividerLocation(200);
        splitPane.setDividerSize(10);
        splitPane.setMinimumSize(new Dimension(0, 0));

        tableScrollPane.setMinimumSize(new Dimension(0, 0));
        tableScrollPane.setPreferredSize(new Dimension(200, 402));

        table.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tableScrollPane.setViewportView(table);

        splitPane.setLeftComponent(tableScrollPane);

        periodLabel.setText("Zeitraum:");

        fromDateLabel.setText("von Datum:");

        toDateLabel.setText("bis Datum:");

        strategyLabel.setText("Strategie:");

        descriptionEditor.setMinimumSize(new Dimension(0, 0));

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // The first row holds the period label, a keyword field that stretches, and the from and
        // to label-and-picker pairs. The second row holds the strategy label and a description
        // editor that takes the rest of the width.
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(periodLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(keywordField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(fromDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(startDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(toDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(endDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(strategyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The first row is centred vertically. After an 18-pixel gap the editor takes all
        // remaining height, with the strategy label aligned to its top.
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(periodLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(keywordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(fromDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(startDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(toDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(endDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(strategyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                .addComponent(descriptionEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        splitPane.setRightComponent(formPanel);

        toolBar.setSearchVisible(false);
        // Every command the toolbar fires arrives in onPlanEvent through this forwarder.
        toolBar.addPropertyChangeListener(new PropertyForwarder(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The toolbar keeps its preferred width on the left, and the split pane fills the full
        // width from a preferred 784 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(toolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 784, Short.MAX_VALUE)
        );
        // The split pane takes the height from a preferred 541 pixels, with the toolbar below it
        // at its preferred height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 541, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(toolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

    /**
     * Handles one toolbar command. "print" opens the report, passing the selected key if there is
     * one. "dataClose" closes the desktop's selected frame. Every command, including these two,
     * then goes to bindDataTable. Last, the description editor becomes editable only for "change"
     * and "new"; any other command locks it.
     */
    void onPlanEvent(PropertyChangeEvent event) {
        // The event's new value must be non-null, because its string form is the command. Commands
        // here are matched case-sensitively.
        String command = event.getNewValue().toString();
        if (command.equals("print")) {
            HashMap map = new HashMap();
            // getSelectedRow() returns -1 when no row is selected; then no value is read. The plan
            // key is added to the report map only when column 0 holds an Integer.
            int selectedRow = table.getSelectedRow();
            Object o = selectedRow > -1 ? table.getModel().getValueAt(selectedRow, 0) : null;
            if (o instanceof Integer) {
                map.put("key", (Integer) o);
            }
            Object conn = null;
            ReportFrame frame = new ReportFrame("strategieplanung.jasper", map);
            context.showDialogFrame(frame, null, true);
        }
        if (command.equals("dataClose")) {
            try {
                // Closes whichever internal frame the desktop pane has selected. A listener may
                // veto closing, and the veto is only logged.
                context.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException e) {
                logger.log(Level.INFO, "Uncaught exception", e);
            }
        }
        bindDataTable(this, toolBar, command, sortedModel, table, sqlCommand, rows);
        if (command.equals("change") || command.equals("new")) {
            descriptionEditor.getTextPane().setEditable(true);
        } else {
            descriptionEditor.getTextPane().setEditable(false);
        }
    }

    /**
     * Registered on the keyword field and the description editor in initListeners. It calls
     * restoreForm(true, toolBar) only when the inherited hasChanges() reports no pending changes.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (!hasChanges()) {
            restoreForm(true, toolBar);
        }
    }

    @Override
    public void setEditing(boolean editing) 
    {
        // Requires a selected row whenever the model has rows. SelectionForwarder and the
        // constructor's selectLastRow both call this only after a row is selected.
        if (editing && table.getModel().getRowCount() > 0) 
        {
            keywordField.setText(table.getModel().getValueAt(table.getSelectedRow(), 1).toString().trim());
            startDate.setDate(table.getModel().getValueAt(table.getSelectedRow(), 2));
            endDate.setDate(table.getModel().getValueAt(table.getSelectedRow(), 3));

            // load the stored text of the selected plan
            String content = "";
            boolean set = false;
            Object o = table.getModel().getValueAt(table.getSelectedRow(), 0);
            if (o instanceof Integer) {
                StrategyPlanQuery query = new StrategyPlanQuery();
                query.setPlanKey(((Integer) o).intValue());
                query.loadResults();
                Vector row = query.getRows();
                // Only the first column of the first result row is read. For example, a result of
                // "" calls newDocument, while "<p>Ziel</p>" is loaded as HTML.
                if (row.get(0) instanceof Vector) {
                    Vector value = (Vector) row.get(0);
                    if (value.get(0) instanceof String) {
                        content = value.get(0).toString();
                        if (content.length() > 0) {
                            set = true;
                        }
                    }
                }
                if (set) {
                    descriptionEditor.loadHtml(content);
                } else {
                    descriptionEditor.newDocument();
                }
            }
        } else {
            keywordField.setText("KW");
            descriptionEditor.newDocument();
        }
    }

    void onTableChanged(TableModelEvent tme) {
    }

    @Override
    public String getLabel(String command) {
        String result = "";
        if (command.equalsIgnoreCase("delete")) {
            // Reads column 0 of the selected row, so a row must be selected for "delete" and
            // "save".
            result = table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim();
        } else if (command.equalsIgnoreCase("save")) {
            result = table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim()
                    + ",'"
                    + escapeSql(keywordField.getText().trim())
                    + "','"
                    + OmUtil.getSqlStartDate(startDate.getTimestamp()).toString()
                    + "','"
                    + OmUtil.getSqlEndDate(endDate.getTimestamp()).toString()
                    + "','"
                    + escapeSql(descriptionEditor.getHtmlText())
                    + "'";
        } else if (command.equalsIgnoreCase("saveNew")) {
            // A new record sends the word null where the key would go. Its key is the value
            // findColumn later gets back from queryKey.
            result = "null,'"
                    + escapeSql(keywordField.getText().trim())
                    + "','"
                    + OmUtil.getSqlStartDate(startDate.getTimestamp()).toString()
                    + "','"
                    + OmUtil.getSqlEndDate(endDate.getTimestamp()).toString()
                    + "','"
                    + escapeSql(descriptionEditor.getHtmlText())
                    + "'";

        }
        return result;
    }

    // doubles single quotes so that text values stay inside their SQL literals
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void setColumnVisible(boolean newRecord, int contentKey) 
    {
        Vector tableRow = new Vector();
        tableRow.setSize(table.getColumnCount());

        if (newRecord) 
        {
            fillRow(tableRow, newRecord, contentKey);
            sortedModel.addRow(tableRow);
            table.selectLastRow();
        } 
        else 
        {
            // key must be fetched from last column of visible table; this is the index of the corresponding row in the original table
            int planKey = ((Integer)(table.getModel().getValueAt(table.getSelectedRow(), table.getColumnCount()-1))).intValue();
            // This is the same row object that tableModel holds, so fillRow edits the shared data
            // directly.
            tableRow = (Vector) rows.elementAt(planKey);
            fillRow(tableRow, newRecord, contentKey);
            sortedModel.setRow(tableRow, planKey);
        }
    }

    /**
     * Fills columns 1 to 3 from the form, converted by planData for each column. The dates come
     * from the pickers' day text here, not their timestamps. A new record also gets contentKey in
     * column 0 and, in column 4, the row count before it is added, e.g. 12 when 12 rows exist.
     */
    void fillRow(Vector row, boolean newRecord, int contentKey) 
    {
        row.setElementAt(planData.convertValue(keywordField.getText().trim(), 1), 1);
        row.setElementAt(planData.convertValue(startDate.getDayText().trim(), 2), 2);
        row.setElementAt(planData.convertValue(endDate.getDayText().trim(), 3), 3);
        if (newRecord) {
            row.setElementAt(planData.convertValue(String.valueOf(contentKey), 0), 0);
            row.setElementAt(planData.convertValue(String.valueOf(rows.size()), 4), 4);
        }
    }

    /**
     * For "saveNew", "save" or "delete" (case ignored), runs the matching stored procedure as an
     * "SP" call with getLabel's parameters and returns queryKey's result. Any other command
     * returns 0 without touching the database.
     */
    @Override
    public int findColumn(String command) {

        int contentKey = 0;
        if (command.equalsIgnoreCase("saveNew")) {

            sqlCommand.setProcedureName("STRATPLAN_I");
            sqlCommand.setParameterList(getLabel(command));
            sqlCommand.buildSql("SP");
            contentKey = sqlCommand.queryKey();
        }
        if (command.equalsIgnoreCase("save")) {
            sqlCommand.setProcedureName("STRATPLAN_U");
            sqlCommand.setParameterList(getLabel(command));
            sqlCommand.buildSql("SP");
            contentKey = sqlCommand.queryKey();
        }
        if (command.equalsIgnoreCase("delete")) {
            sqlCommand.setProcedureName("STRATPLAN_D");
            sqlCommand.setParameterList(getLabel(command));
            sqlCommand.buildSql("SP");
            contentKey = sqlCommand.queryKey();
        }
        return contentKey;
    }

    /**
     * Columns 0 and 4, the key and the row index, get width 0 with flag false. Columns 1 to 3 get
     * 90 pixels with flag true.
     */
    private void setColumnWidths() {

        table.setColumnWidth(0, false, 0);
        table.setColumnWidth(1, true, 90);
        table.setColumnWidth(2, true, 90);
        table.setColumnWidth(3, true, 90);
        table.setColumnWidth(4, false, 0);
    }

    /**
     * Called last in the constructor, after the initial row selection has filled the form.
     */
    private void initListeners() {
        keywordField.addValueChangeListener(this);
        descriptionEditor.addInteractiveListener(this);
    }

}
