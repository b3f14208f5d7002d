/*
 * Edits trading-plan entries: a table on the left lists the plans that loadData fetched for a time
 * range, and the form on the right shows the selected plan's date, time, market, heading, HTML
 * situation text and its positions in a detail panel. Selecting a row runs loadDetails(true),
 * which queries the plan header through setEditing and then its positions, both keyed by model
 * column 1 of the selected row. Toolbar actions reach handleEvent, which handles close and print
 * itself and passes every action to bindDetailTable. findColumn and getLabel build and run a
 * stored procedure call for insert, update and delete.
 */
package de.dalridor.bis.plan;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.combo.SimpleComboBox;
import de.dalridor.bis.data.TradePlanQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.TplanQuery;
import de.dalridor.bis.query.TplanposQuery;
import de.dalridor.bis.report.ReportFrame;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DateTimeCellRenderer;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.TimeSpinner;
import de.dalridor.ui.VectorTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

public class PlanningPanel extends EditPanel implements PropertyChangeListener {

    /**
     * Carries the stored procedure name and parameter list between the steps of findColumn; the
     * procedure name stays set across calls.
     */
    private SqlCommand sqlHelper = new SqlCommand();

    private static Logger log;
    private Vector cache;
    private Vector rowBackup;
    private AppConfig2 app = AppConfig2.getInstance();
    /**
     * Most recent plan list query from loadData, left open so the close action can release it. It
     * is null until loadData has run, and setColumnVisible and fillRow need it for the column
     * count and value conversion.
     */
    private TplanQuery query;
    /**
     * Row vectors behind the current table model; loadData replaces the whole vector, and fillRow
     * reads its size.
     */
    private Vector rows;
    private Vector headers;
    private VectorTableModel tableModel;
    /**
     * Package-visible so HeaderClickSortListener can sort it; loadData swaps in a new instance,
     * which the listener uses from its next click on.
     */
    SortableTableModel sortModel;
    private JScrollPane scrollPane;
    private JTabbedPane tabs;
    private SimpleComboBox marketPicker;
    private DatePickerPanel dateField;
    private CustomLabel marketLabel;
    private CustomLabel headingLabel;
    private CustomLabel dateLabel;
    private CustomLabel situationLabel;
    private CustomLabel timeLabel;
    private RecordNavigationPanel toolbar;
    /**
     * Package-visible for the relay listeners. Column 1 of its model holds the plan key that the
     * detail lookups, print, save and delete read.
     */
    AutoSizeTable table;
    private TimeSpinner timeField;
    private FormattedInputField headingField;
    private HtmlEditorPanel situationEditor;
    private JPanel contentPanel;
    private PlanPanel detailPanel;

    /** Creates new form PlanningPanel */
    public PlanningPanel() {
        log = Logger.getLogger(this.getClass().getName());
        // The table starts empty with a single Datum column; real columns only arrive with
        // loadData.
        rows = new Vector();
        headers = new Vector();
        headers.add("Datum");
        tableModel = new VectorTableModel(rows, headers);
        sortModel = new SortableTableModel(tableModel);

        // Components must exist before anything below touches them. The picker's options are
        // loaded and the detail panel is emptied before any listener is attached.
        initComponents();
        marketPicker.load();
        loadDetails(false);
        // Each modelaction event from the detail panel reloads the selected row's details through
        // DetailReloadRelay.
        this.detailPanel.addPropertyChangeListener("modelaction", new DetailReloadRelay(this));
        // Field change listeners are attached only after the initial loads above, so those loads
        // cannot reach propertyChange.
        this.initLayout();
        // Runs while the four-column model from initComponents is still installed, so columns 0 to
        // 2 exist. The sort model set next has only the Datum column.
        configureColumns();
        this.table.setModel(sortModel);
        this.table.getTableHeader().addMouseListener(new HeaderClickSortListener(this));
        this.table.getSelectionModel().addListSelectionListener(new RowSelectionRelay(this));
        this.toolbar.getSelf().setTableModel(this.table);
        // The situation text stays read-only until handleEvent receives a change or new action.
        this.situationEditor.getTextPane().setEditable(false);
        this.situationEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        this.situationEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        this.situationEditor.setImageUrl(AppConfig.defaultImagePath);
        this.situationEditor.setImageFolder(AppConfig.clipboardDir);
    }

    /** Initializes the form components and their layout. */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        scrollPane = new JScrollPane();
        table = new AutoSizeTable();
        tabs = new JTabbedPane();
        contentPanel = new JPanel();
        dateLabel = new CustomLabel();
        timeLabel = new CustomLabel();
        headingLabel = new CustomLabel();
        situationLabel = new CustomLabel();
        dateField = new DatePickerPanel();
        timeField = new TimeSpinner();
        headingField = new FormattedInputField();
        situationEditor = new HtmlEditorPanel();
        detailPanel = new PlanPanel();
        marketLabel = new CustomLabel();
        marketPicker = new SimpleComboBox();
        toolbar = new RecordNavigationPanel();

        setBorder(BorderFactory.createTitledBorder(""));

        // Initial four-column model with empty cells; the constructor replaces it with the sort
        // model.
        table.setModel(new DefaultTableModel(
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
        scrollPane.setViewportView(table);

        // Label texts come from the BisApp resource bundle; a missing key throws
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp");
        dateLabel.setText(bundle.getString("datum"));    // NOI18N

        timeLabel.setText(bundle.getString("zeit"));    // NOI18N

        headingLabel.setText(bundle.getString("ueberschrift"));    // NOI18N

        situationLabel.setText(bundle.getString("situation"));    // NOI18N

        // Caps the heading at 255 characters before it goes into the stored procedure parameters.
        headingField.setMaxLength(255);

        situationEditor.setFontFamilyVisible(false);
        situationEditor.setFontSizeVisible(false);

        marketLabel.setText(bundle.getString("markt"));    // NOI18N

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(detailPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 543, Short.MAX_VALUE)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(headingLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(situationLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(contentPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(situationEditor, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(timeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(timeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(marketLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(marketPicker, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE))
                            .addComponent(headingField, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE))))
                .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(contentPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(marketLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(marketPicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(headingLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(headingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(situationLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(situationEditor, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                .addContainerGap())
        );

        tabs.addTab("Planung", contentPanel);

        // The search button is hidden. Toolbar actions reach handleEvent through
        // ToolbarEventRelay.
        toolbar.setSearchVisible(false);
        toolbar.addPropertyChangeListener(new ToolbarEventRelay(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the plan table sits in a fixed 132-pixel column to the left of the tabs,
        // and the toolbar has its own row below.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(tabs))
            .addGroup(layout.createSequentialGroup()
                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The table's scroll pane may shrink to zero height and grows with the tabs; the toolbar
        // keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(tabs)
                    .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Subscribes this panel to edits of the heading, market, time and date fields, so that each
     * edit reaches propertyChange.
     */
    void initLayout() {
        this.headingField.addValueChangeListener(this);
        this.marketPicker.addChangeListener(this);
        this.timeField.addValueChangeListener(this);
        this.dateField.addDateChangeListener(this);
    }

    /**
     * Runs on each field edit. When EditPanel's hasChanges reports nothing pending,
     * restoreSelection is called with the toolbar and the table; otherwise the edit is left alone.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (!this.hasChanges()) {
            this.restoreSelection(true, this.toolbar, this.table);
        }
    }

    /**
     * Dispatches the toolbar action named by the event's new value, which must not be null. Close
     * and print are handled here and the editor's editability is set; then every action, these
     * included, goes on to bindDetailTable.
     */
    void handleEvent(PropertyChangeEvent evt) {
        String action = evt.getNewValue().toString();
        if (action.equals("dataClose")) {
            try {
                // Releases the plan query from loadData before closing the desktop's selected
                // frame; a vetoed close is only logged.
                this.query.closeResources();
                this.app.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                this.log.log(Level.INFO, "Uncaught exception", ex);

            }

        }
        if (action.equals("print")) {
            HashMap map = new HashMap();
            int selectedRow = this.table.getSelectedRow();
            // The key sits in model column 1. With no selection (-1) or a value that is not an
            // Integer, the report gets an empty map.
            Object id = selectedRow > -1 ? this.table.getModel().getValueAt(selectedRow, 1) : null;
            if (id instanceof Integer) {
                map.put("key", (Integer) id);
            }
            ReportFrame reportTest = new ReportFrame("positionsplanung.jasper", map);
            this.app.showDialogFrame(reportTest, null, true);
        }
        if (action.equals("search")) {
        }
        // Only change and new make the situation text editable; any other action, print and close
        // included, makes it read-only again.
        if (action.equals("change") || action.equals("new")) {
            this.situationEditor.getTextPane().setEditable(true);
        } else {
            this.situationEditor.getTextPane().setEditable(false);
        }
        bindDetailTable(this, this.toolbar, action, this.sortModel, this.table, this.sqlHelper, rows);

    }

    /**
     * Sets column 0 to width 120 and columns 1 and 2 to width 0 with flag false, then installs the
     * date renderer. It addresses the columns of whatever model the table holds, so it runs after
     * setModel in loadData and, in the constructor, while the four-column model is still set.
     */
    void configureColumns() {
        this.table.setColumnWidth(0, true, 120);
        this.table.setColumnWidth(1, false, 0);
        this.table.setColumnWidth(2, false, 0);
        this.installRenderers();

    }

    /**
     * Renders column 0, the plan timestamp, with a date/time renderer, locating its TableColumn by
     * the current header name.
     */
    private void installRenderers() {
        this.table.getColumn(this.table.getColumnName(0)).setCellRenderer(new DateTimeCellRenderer());
    }

    /**
     * Puts the date and time fields back to the application's current time; heading, situation and
     * market are not touched.
     */
    @Override
    public void reset() {
        this.dateField.setDate(this.app.getCurrentTimestamp());
        this.timeField.setValue(this.app.getCurrentMinuteTimestamp());
    }

    /**
     * Replaces the table contents with the plans between begin and end. A fresh TplanQuery is
     * bound, run and kept in the query field. Its rows and column names become a new table model
     * and sort model, the columns are configured again, and the last row is selected if there is
     * one.
     */
    public void loadData(Timestamp begin, Timestamp end) {
        this.query = new TplanQuery();
        this.query.buildAndPrepare();
        try {
            this.query.getStatement().setTimestamp(1, begin);
            this.query.getStatement().setTimestamp(2, end);
        } catch (SQLException ex) {
            Logger.getLogger(PlanningPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        this.query.executeQuery();
        this.query.loadResults();
        this.rows = this.query.getRows();
        this.headers = this.query.getColumnNames();
        // Renames the first column header, so the query must return at least one column.
        this.headers.set(0, "Datum/Uhrzeit");
        tableModel = new VectorTableModel(rows, headers);
        // The header listener reads this field on each click, so it sorts the new instance.
        this.sortModel = new SortableTableModel(tableModel);
        this.table.setModel(this.sortModel);
        this.configureColumns();
        this.toolbar.getSelf().setTableModel(this.table);
        // On an empty result nothing is selected, and loadData does not clear the form or the
        // positions.
        if (!this.rows.isEmpty()) {
            // Selecting the last row lets the selection listener load that plan's header and
            // positions.
            this.table.selectLastRow();
        }
    }

    /**
     * With true and a selected row, fills the header fields through setEditing(true) and loads
     * that plan's positions into the detail panel. With true and no selection it does nothing.
     * With false it empties the detail panel and passes key -1.
     */
    public void loadDetails(boolean arg) {
        if (arg) {
            if (this.table.getSelectedRow() > -1) {
                this.setEditing(true);
                TplanposQuery posQuery = new TplanposQuery();
                posQuery.buildAndPrepare();
                // The plan key is read from model column 1 of the selected row and cast to
                // Integer; the same key is handed to the detail panel along with the rows.
                Integer key = (Integer) this.table.getModel().getValueAt(this.table.getSelectedRow(), 1);
                try {
                    posQuery.getStatement().setInt(1, key);
                } catch (SQLException ex) {
                    Logger.getLogger(PlanningPanel.class.getName()).log(Level.SEVERE, null, ex);
                }
                posQuery.executeQuery();
                posQuery.loadResults();
                Vector data = posQuery.getRows();
                Vector headers = posQuery.getColumnNames();
                this.detailPanel.loadPositions(data, headers, key);
            }
        } else {
            Vector data = new Vector();
            Vector headers = new Vector();
            // Empty rows and headers, with key -1 in place of a plan key.
            this.detailPanel.loadPositions(data, headers, new Integer(-1));
        }
    }

    /**
     * With true and a selected row, reads the plan record for the key in model column 1 and copies
     * its first result row into the form. With false, or with no selected row, it clears the
     * heading, situation and positions through clearDetails.
     */
    @Override
    public void setEditing(boolean b) {
        if (this.table.getSelectedRow() > -1) {
            if (b) {
                TradePlanQuery query = new TradePlanQuery();
                query.buildAndPrepare();
                try {
                    query.getStatement().setInt(1, (Integer) this.table.getModel().getValueAt(this.table.getSelectedRow(), 1));
                } catch (SQLException ex) {
                    Logger.getLogger(PlanningPanel.class.getName()).log(Level.SEVERE, null, ex);
                }
                query.executeQuery();
                query.loadResults();
                Vector data = query.getRows();
                // Result columns used: 1 is the timestamp for both the date and time fields, 2 the
                // heading, 3 the situation HTML and 5 the market id; columns 0 and 4 are not read.
                // With no result row the fields keep their old values.
                if (data.size() > 0) {
                    Vector item = (Vector) data.get(0);
                    this.dateField.setDate(item.get(1));
                    this.timeField.setValue(item.get(1));
                    this.headingField.setText(item.get(2).toString());
                    this.situationEditor.loadHtml(item.get(3).toString());
                    this.marketPicker.selectById((Integer)item.get(5));
                }
            } else {
                this.clearDetails();
            }
        } else {
            this.clearDetails();
        }
    }

    /**
     * Blanks the heading and situation and empties the detail panel; date, time and market keep
     * their values. It ends in loadDetails(false), which never calls setEditing, so the two
     * methods cannot loop.
     */
    private void clearDetails() {
        this.headingField.setText("");
        this.situationEditor.newDocument();
        this.loadDetails(false);
    }

    /**
     * Runs the database change for an action. saveNew picks TPLAN_I, save picks TPLAN_U and delete
     * picks TPLAN_D, in any letter case. getLabel supplies the parameters, and the int from
     * queryKey is returned. Any other name keeps the previous procedure name and uses an empty
     * parameter list.
     */
    @Override
    public int findColumn(String columnName) {
        int result = 0;
        if (columnName.equalsIgnoreCase("saveNew")) {
            this.sqlHelper.setProcedureName("TPLAN_I");
        }
        if (columnName.equalsIgnoreCase("save")) {
            this.sqlHelper.setProcedureName("TPLAN_U");
        }
        if (columnName.equalsIgnoreCase("delete")) {
            this.sqlHelper.setProcedureName("TPLAN_D");
        }
        String parameters = getLabel(columnName);
        this.sqlHelper.setParameterList(parameters);
        this.sqlHelper.buildSql("SP");
        result = this.sqlHelper.queryKey();
        return result;
    }

    /** Builds the stored procedure parameter list for the given action. */
    @Override
    public String getLabel(String columnName) {
        // Any action other than delete, saveNew or save yields an empty list.
        String testObj = "";
        // Delete passes only the key from model column 1 of the selected row.
        if (columnName.equalsIgnoreCase("delete")) {
            testObj = this.table.getModel().getValueAt(this.table.getSelectedRow(), 1).toString();
        } else if (columnName.equalsIgnoreCase("saveNew")) {
            testObj = "null,'" + this.dateField.getDayText().trim().substring(0, 10) + " " + this.timeField.getTimeText().trim() +
                    "'," + this.toSqlValue(this.marketPicker.getSelectedId()) + ",'" + OmUtil.replaceApostrophe(this.headingField.getText()) +
                    "','" + OmUtil.replaceApostrophe(this.situationEditor.getHtmlText().trim()) +
                    "','" + OmUtil.replaceApostrophe("") +
                    "'";
        } else if (columnName.equalsIgnoreCase("save")) {
            // Same layout as saveNew, but it starts with the selected row's key: for example
            // 7,'<day> <time>',null,'abc','<html>','' when no market is chosen.
            testObj = this.table.getModel().getValueAt(this.table.getSelectedRow(), 1).toString() + ",'" +
                    this.dateField.getDayText().trim().substring(0, 10) + " " + this.timeField.getTimeText().trim() +
                    "'," + this.toSqlValue(this.marketPicker.getSelectedId()) + ",'" + OmUtil.replaceApostrophe(this.headingField.getText()) +
                    "','" + OmUtil.replaceApostrophe(this.situationEditor.getHtmlText().trim()) +
                    "','" + OmUtil.replaceApostrophe("") +
                    "'";
        }

        return testObj;
    }

    /**
     * Turns a missing id into the unquoted SQL literal null and any other id into its digits, so
     * 12 becomes 12; either form is spliced unquoted into the parameter list.
     */
    private String toSqlValue(Integer o)
    {
        String value;
        if (o == null){
            value = "null";
        } else {
            value = o.toString();
        }
        return value;
        
    }

    /**
     * With true, appends a row built by fillRow to the sort model and selects it; with false
     * nothing happens. The index argument is stored as the new row's column 1 value. loadData must
     * have run first, since the row length comes from the query's column count.
     */
    @Override
    public void setColumnVisible(boolean b, int columnIndex) {
        // setSize fills the row with nulls; only columns 0 to 2 get values.
        Vector nextRow = new Vector();
        nextRow.setSize(this.query.getColumnCount());
        if (b) {
            this.fillRow(nextRow, b, columnIndex);
            this.sortModel.appendRow(nextRow);
            this.table.selectLastRow();
        }
    }

    /**
     * Writes the form's day and time, the given index and the current row count into columns 0, 1
     * and 2, each converted by the query for its column; with insert false the row is left
     * untouched. For example, with 5 loaded rows column 2 receives the converted text 5.
     */
    void fillRow(Vector row, boolean insert, int tableColumnIndex) {
        if (insert) {
            // Same 'day time' text as in getLabel: the first 10 characters of the day text, a
            // space, then the time text.
            String date=this.dateField.getDayText().trim().substring(0, 10) + " " + this.timeField.getTimeText().trim();
            row.setElementAt(query.convertValue(date, 0), 0);
            row.setElementAt(query.convertValue(String.valueOf(tableColumnIndex), 1), 1);
            row.setElementAt(query.convertValue(String.valueOf(this.rows.size()), 2), 2);
        }
    }

}
