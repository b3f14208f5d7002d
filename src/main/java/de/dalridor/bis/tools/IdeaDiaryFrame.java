/*
 * Shows the idea diary: a sortable table of entries, loaded once from the query, above a detail
 * panel with date, title, HTML description and category. Selecting a row copies its values into
 * the detail fields. Toolbar actions arrive in handleDataEvent, which passes them with the table,
 * sorter and rows to bindDataTable. The overridden hooks findColumn, getLabel, setColumnVisible
 * and setEditing run the insert, update and delete procedures from the field values and write
 * saved values into the in-memory rows. Hidden column 5 holds each row's position in rows, which
 * lets an edit made in a sorted view find its underlying row.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.lookup.ItbKatLookup;
import de.dalridor.bis.query.ItbQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.render.DateCellRenderer;
import de.dalridor.bis.report.OutputFrame;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.LayoutStyle;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class IdeaDiaryFrame extends EditableInternalFrame
                                 implements PropertyChangeListener {
    /**
     * Reused for every insert, update and delete; findColumn sets the procedure name and parameter
     * list before each query.
     */
    private SqlCommand dbCommand;
    /**
     * Loaded once in the constructor; fillRowValues also uses it to convert field text into the
     * typed value for a given column.
     */
    private ItbQuery ideaData = new ItbQuery();
    /**
     * Static, yet reassigned by each constructor; it logs a veto raised while closing a frame.
     */
    private static Logger logger;
    /**
     * rows is the Vector passed to ideaTableModel; setColumnVisible looks up and modifies its
     * elements by the index stored in column 5.
     */
    private Vector rows, columnNames;
    /**
     * Provides the start of today, the current timestamp, the desktop pane and the report dialog.
     */
    private AppConfig2 reportService;
    private VectorTableModel ideaTableModel;
    /**
     * Sorted view over ideaTableModel, installed as the table's model, so every
     * ideaTable.getModel() call in this class goes through it; package-private so
     * HeaderClickHandler can sort it.
     */
    SortableTableModel sorter;
    /**
     * Category lookup whose result set fills categoryCombo in initComponents.
     */
    private ItbKatLookup formatter;


    public IdeaDiaryFrame() {
        ideaData.loadResults();
        this.rows = ideaData.getRows();
        this.columnNames = ideaData.getColumnNames();
        // Overwrites the header names of the first five query columns in place before the model is
        // built; the query must return at least five columns, or Vector.setElementAt throws
        // ArrayIndexOutOfBoundsException.
        columnNames.setElementAt("Key", 0);
        columnNames.setElementAt("Datum", 1);
        columnNames.setElementAt("Kategorie", 2);
        columnNames.setElementAt("Überschrift", 3);
        columnNames.setElementAt("Beschreibung", 4);
        ideaTableModel = new VectorTableModel(rows, columnNames);
        reportService = AppConfig2.getInstance();
        dbCommand = new SqlCommand();
        logger = Logger.getLogger(this.getClass().getName());
        // Listens on the unsorted model rather than on the sorter.
        ideaTableModel.addTableModelListener(new IdeaTableModelListener(this));
        sorter = new SortableTableModel(ideaTableModel);
        // Must exist before initComponents, which fills categoryCombo from its result set.
        formatter = new ItbKatLookup();
        initComponents();

        // Replaces the four-column placeholder model from initComponents, so the header listener,
        // column setup and renderers below work on the real columns.
        ideaTable.setModel(sorter);
        ideaTable.getTableHeader().addMouseListener(new HeaderClickHandler(this));
        toolbar.getSelf().setTableModel(ideaTable);
        configureColumns();

        // set cell renderers for ideas table display
        ideaTable.getColumn(ideaTable.getColumnName(1)).setCellRenderer(new DateCellRenderer());
        // Shows category names instead of keys; the renderer reads categoryCombo, which
        // initComponents has already filled.
        ideaTable.getColumn(ideaTable.getColumnName(2)).setCellRenderer(new CategoryCellRenderer2(this));
        ideaTable.getSelectionModel().addListSelectionListener(new IdeaSelectionListener(this));

        // allow hyperlinks in text mode, but no editing of document
        descriptionEditor.getTextPane().setEditable(false);
        descriptionEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());

        // set editor URLs and image folder
        descriptionEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        // saveEditorDefaults updates these static paths when a frame closes, so a new frame starts
        // with the URLs last used in the editor.
        descriptionEditor.setImageUrl(AppConfig.defaultImagePath);
        descriptionEditor.setImageFolder(AppConfig.clipboardDir);

        // select first row
        if (!rows.isEmpty()) ideaTable.selectFirstRow();
        // Registered only after selectFirstRow has loaded the first row through
        // IdeaSelectionListener and setEditing, so filling the fields does not reach
        // propertyChange.
        addListeners();
    }

    /**
     * Runs the stored procedure for the action passed as columnName: saveNew uses ITB_I, save uses
     * ITB_U and delete uses ITB_D. Each gets the parameter list from getLabel and returns the key
     * that queryKey yields. The match ignores case; any other action leaves dbCommand untouched
     * and returns 0.
     */
    @Override
    public int findColumn(String columnName) {
        int key = 0;

        if (columnName.equalsIgnoreCase("saveNew")) {
            dbCommand.setProcedureName("ITB_I");
            dbCommand.setParameterList(getLabel(columnName));
            dbCommand.buildSql("SP");
            key = dbCommand.queryKey();
        }
        if (columnName.equalsIgnoreCase("save")) {
            dbCommand.setProcedureName("ITB_U");
            dbCommand.setParameterList(getLabel(columnName));
            dbCommand.buildSql("SP");
            key = dbCommand.queryKey();
        }

        if (columnName.equalsIgnoreCase("delete")) {
            dbCommand.setProcedureName("ITB_D");
            dbCommand.setParameterList(getLabel(columnName));
            dbCommand.buildSql("SP");
            key = dbCommand.queryKey();
        }
        return key;
    }


    /**
     * Builds the comma-separated argument list for the procedure findColumn runs. delete passes
     * only the key in column 0 of the selected row. save passes key, category, date, title and
     * HTML description, and saveNew passes the same with null as key. Text values are wrapped in
     * single quotes with embedded quotes doubled: for key 7, category 3 and title it's, save gives
     * 7,3,'<day text>','it''s','<html>'. Unknown actions return an empty string.
     */
    @Override
    public String getLabel(String columnName) {
        String param = "";
        // An unquoted null is passed when no Integer category key is selected.
        String strKategorie =  categoryCombo.getSelectedKeyObject() instanceof Integer ? categoryCombo.getSelectedKeyObject().toString() : "null";

        if (columnName.equalsIgnoreCase("delete")) {
            param = ideaTable.getModel().getValueAt(ideaTable.getSelectedRow(), 0).toString().trim();
        } else if(columnName.equalsIgnoreCase("save")) {  // update
            param = ideaTable.getModel().getValueAt(ideaTable.getSelectedRow(), 0).toString().trim()
                    + "," + strKategorie
                    + "," + "'" + dateField.getDayText().trim()
                    + "','" + titleField.getText().trim().replace("'", "''")
                    + "','" + descriptionEditor.getHtmlText().trim().replace("'", "''") + "'";
        } else if(columnName.equalsIgnoreCase("saveNew")) {  // insert
            param = "null" + "," + strKategorie
                    + "," + "'" + dateField.getDayText().trim()
                    + "','" + titleField.getText().trim().replace("'", "''")
                    + "','" + descriptionEditor.getHtmlText().trim().replace("'", "''") + "'";
        }
        return param;                    
    }


    /**
     * sets the table model either as new row (addding to the table model) or
     * or modifying the current row in the table model
     * @param newRecord - switch between adding and modifying row
     * @param newPK - id of the row
     */
    @Override
    public void setColumnVisible(boolean newRecord, int newPK) {
        // New rows are filled into a fresh Vector and added through the sorter. Existing rows are
        // looked up in rows via the index in the last column, modified in place, then handed back
        // to the sorter with that index.
        Vector data = new Vector();
        int iRow;

        // Pads the new Vector with nulls so setElementAt can write indices 0 to 5, which requires
        // at least six query columns; only the new-record branch uses this Vector.
        data.setSize(ideaData.getColumnCount());
        if(newRecord) {
            // build data row
            fillRowValues(data, newRecord, newPK);
            sorter.addRow(data);
            ideaTable.selectLastRow();
        } else {
            // get model row for currently selected row because of sorting
            iRow = (Integer)ideaTable.getModel().getValueAt(ideaTable.getSelectedRow(), ideaTable.getColumnCount() - 1);
            data = (Vector) rows.elementAt(iRow);
            fillRowValues(data, newRecord, newPK);
            sorter.setRow(data, iRow);
        }    
    }

    /**
     * fills the row values for modifying into the table model after
     * using the data references from the GUI components
     * @param data - reference to the current data row
     * @param newRow - switch between adding and modifying row
     * @param newPK - id of the row
     */
    void fillRowValues(Vector data, boolean newRow, int newPK) {
        // Unlike getLabel, a missing category is stored as -1 rather than null.
        String strKategorie =  categoryCombo.getSelectedKeyObject() instanceof Integer ? categoryCombo.getSelectedKeyObject().toString() : "-1";

        // Columns 1 to 4 are always overwritten from the fields, each converted to its column's
        // type by ideaData.
        data.setElementAt(ideaData.convertValue(dateField.getDayText().trim(), 1), 1);
        data.setElementAt(ideaData.convertValue(strKategorie, 2), 2);
        data.setElementAt(ideaData.convertValue(titleField.getText().trim(), 3), 3);
        data.setElementAt(ideaData.convertValue(descriptionEditor.getHtmlText().trim(), 4), 4);
        // Key and row index are set only for new rows; existing rows keep theirs. The index is
        // rows.size() read before the row is added, so with 12 existing rows the new row stores
        // 12.
        if(newRow) data.setElementAt(ideaData.convertValue(String.valueOf(newPK),0), 0); 
        if(newRow) data.setElementAt(ideaData.convertValue(String.valueOf(rows.size()), 5), 5);
    }

    /**
     * set the fields in the GUI to the data from the selected table row
     * when switching to update mode
     * @param bValue - set to true, when switching to update mode
     */
    @Override
    public void setEditing(boolean bValue) {
        // Loading from the selected row requires a non-empty table. With bValue false or an empty
        // table, category, title and description are cleared while the date keeps its value; reset
        // sets the date separately.
        if (bValue && ideaTable.getModel().getRowCount() > 0) {
            // set field for editing to values from selected row
            dateField.setDate(ideaTable.getModel().getValueAt(ideaTable.getSelectedRow(), 1));
            categoryCombo.selectByKey(ideaTable.getModel().getValueAt(ideaTable.getSelectedRow(), 2));
            titleField.setText(ideaTable.getModel().getValueAt(ideaTable.getSelectedRow(), 3).toString().trim());
            // An empty description starts a new editor document instead of loading empty HTML.
            if(ideaTable.getModel().getValueAt(ideaTable.getSelectedRow(), 4).toString().trim().length() == 0) {
                descriptionEditor.newDocument();
            } else {
                descriptionEditor.loadHtml(ideaTable.getModel().getValueAt(ideaTable.getSelectedRow(), 4).toString().trim());
            }
        } else { 
            // set field for new record to null values
            categoryCombo.selectByKey(null);
            titleField.setText("");
            descriptionEditor.newDocument();
        }
    }

    @Override
    public void reset() {
        dateField.setDate(reportService.todayStart());
        dateField.requestFocus();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the components and layout; the table gets a placeholder model that the
        // constructor replaces with the sorter.
        toolbar = new RecordNavigationPanel();
        splitPane = new JSplitPane();
        tableScroll = new JScrollPane();
        ideaTable = new AutoSizeTable();
        detailPanel = new InteractivePanel();
        dateLabel = new CustomLabel();
        headingLabel = new CustomLabel();
        titleField = new FormattedInputField();
        ideaLabel = new CustomLabel();
        categoryLabel = new CustomLabel();
        categoryCombo = new DbComboBox();
        dateField = new DatePickerPanel();
        descriptionEditor = new HtmlEditorPanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Ideen-Tagebuch");
        // Closing the frame triggers saveEditorDefaults through this listener.
        addInternalFrameListener(new IdeaFrameListener(this));

        toolbar.setSearchVisible(false);
        // Toolbar actions reach handleDataEvent through this listener, with the action name as the
        // event's new value.
        toolbar.addPropertyChangeListener(new IdeaPropertyListener(this));

        splitPane.setDividerLocation(150);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        ideaTable.setModel(new DefaultTableModel(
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
        tableScroll.setViewportView(ideaTable);

        splitPane.setTopComponent(tableScroll);

        detailPanel.setPreferredSize(new Dimension(688, 200));
        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp");
        dateLabel.setText(bundle.getString("datum"));

        headingLabel.setText(bundle.getString("ueberschrift"));

        ideaLabel.setText(bundle.getString("idee"));

        categoryLabel.setText(bundle.getString("kategorie"));

        // Shows one column and takes keys from column 2 of the lookup result set, which
        // CategoryCellRenderer2 and getLabel read back through the key map and selected key.
        categoryCombo.setColumnWidths(new int[] {10});
        categoryCombo.setAlignments(new char[] {'L'});
        categoryCombo.setColumns(1);
        categoryCombo.setKeyColumn(2);
        categoryCombo.setDataSource(formatter.getResultSet());
        categoryCombo.fillItems();

        // Stays disabled until setEditable2 enables it.
        dateField.setEnabled(false);

        descriptionEditor.setFontFamilyVisible(false);
        descriptionEditor.setFontSizeVisible(false);

        GroupLayout detailPanelLayout = new GroupLayout(detailPanel);
        detailPanel.setLayout(detailPanelLayout);
        // Labels form a left column beside date, title and description; the category label and
        // combo sit on their own row below.
        detailPanelLayout.setHorizontalGroup(
            detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(detailPanelLayout.createSequentialGroup()
                        .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(headingLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(ideaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(descriptionEditor, GroupLayout.DEFAULT_SIZE, 711, Short.MAX_VALUE)
                            .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(titleField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 711, Short.MAX_VALUE)))
                    .addGroup(detailPanelLayout.createSequentialGroup()
                        .addComponent(categoryLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Top to bottom: date, title, the description editor, which takes the spare height, then
        // category.
        detailPanelLayout.setVerticalGroup(
            detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(detailPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(headingLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(titleField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ideaLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(descriptionEditor, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(categoryLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        splitPane.setRightComponent(detailPanel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(toolbar, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
            .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
        );
        // The toolbar sits below the split pane, which absorbs extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        pack();
    }//GEN-END:initComponents

    
    private CustomLabel dateLabel;
    private CustomLabel ideaLabel;
    private CustomLabel categoryLabel;
    private CustomLabel headingLabel;
    private InteractivePanel detailPanel;
    private RecordNavigationPanel toolbar;
    private HtmlEditorPanel descriptionEditor;
    private DatePickerPanel dateField;
    /**
     * Package-private so HeaderClickHandler and IdeaSelectionListener can reach it.
     */
    AutoSizeTable ideaTable;
    private FormattedInputField titleField;
    /**
     * Package-private so CategoryCellRenderer2 can read its model and key map.
     */
    DbComboBox categoryCombo;
    private JScrollPane tableScroll;
    private JSplitPane splitPane;


    /**
     * Handles a toolbar action named by the event's new value. print and dataClose get extra
     * handling first, then every action, these included, goes to bindDataTable. The description
     * pane is editable only after change or new.
     */
    void handleDataEvent(PropertyChangeEvent e) {
        String action = e.getNewValue().toString();

        // special handling for printing
        if(action.equals("print")) {
            String searchVars = null;
            OutputFrame frame;
            // With a date set, the report covers the range from that date to now; without one, the
            // report is opened with no range.
            Timestamp startDate = dateField.getTimestamp();

            if(startDate instanceof Timestamp) {   
                frame = new OutputFrame("itb.jasper", startDate, reportService.getCurrentTimestamp());
            } else { 
                frame = new OutputFrame("itb.jasper");
            }
            reportService.showDialogFrame(frame, searchVars, true);
        }

        // special handling for data close
        if(action.equals("dataClose")) {
            try {
                // Closes whichever frame the desktop reports as selected; a veto is only logged.
                reportService.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                logger.log(Level.INFO, "Uncaught exception", ex);
            }
        }
        bindDataTable(this, toolbar, action, sorter, ideaTable, dbCommand, rows);
        if(action.equals("change") || action.equals("new")) {
            descriptionEditor.getTextPane().setEditable(true);
        } else {
            descriptionEditor.getTextPane().setEditable(false);
        }        
    }

    /**
     * Called after the frame closes: non-empty hyperlink and image URLs from the editor become the
     * static AppConfig defaults that the next constructor applies. Null or empty values leave the
     * defaults unchanged.
     */
    void saveEditorDefaults(InternalFrameEvent iex) {
        if (descriptionEditor.getHyperlinkUrl() instanceof String && descriptionEditor.getHyperlinkUrl().length() > 0) 
            AppConfig.defaultHyperlinkPath = descriptionEditor.getHyperlinkUrl();
        if (descriptionEditor.getImageUrl() instanceof String && descriptionEditor.getImageUrl().length() > 0) 
            AppConfig.defaultImagePath = descriptionEditor.getImageUrl();
    }

    /**
     * Called by the title, description and category fields registered in addListeners; when
     * hasChanges reports none, the form is restored through restoreForm with the toolbar.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (!hasChanges()) restoreForm(true, toolbar);
    }

    /**
     * Of the fields, only the date field is switched here.
     */
    @Override
    public void setEditable2(boolean bEditing) {
        dateField.setEnabled(bEditing);
    }

    void onTableChanged(TableModelEvent ev) {
    }


    private void addListeners() {
        titleField.addValueChangeListener(this);
        descriptionEditor.addInteractiveListener(this);
        categoryCombo.addValueChangeListener(this);
    }


    // column index, visibility, width
    private void configureColumns() {
        // Key, description and the row-index column 5 are hidden; description is shown in the
        // editor instead, and column 5 is read by setColumnVisible.
        ideaTable.setColumnWidth(0, false, 0);
        ideaTable.setColumnWidth(1, true, 100);
        ideaTable.setColumnWidth(2, true, 100);
        ideaTable.setColumnWidth(3, true, 600);
        ideaTable.setColumnWidth(4, false, 0);
        ideaTable.setColumnWidth(5, false, 0);
    }


    /**
     * new focuses the date field and change the title field; any other message is ignored.
     */
    @Override
    public void setMessage(String message) {
        if(message.equalsIgnoreCase("new")) {
            dateField.requestFocus();
        } else if(message.equalsIgnoreCase("change")) {
            titleField.requestFocus();
        }
    }

}
