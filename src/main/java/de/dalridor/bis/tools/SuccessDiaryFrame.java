/*
 * Edits the success diary: a sortable table of entries above a form with date, heading, HTML
 * description and category, with a record toolbar below. The constructor loads rows, wraps them in
 * a vector model and a sortable model, builds the form, binds renderers and listeners, and selects
 * the first row, which RowSelectionListener copies into the form. handleEvent receives toolbar
 * keywords through PropertyChangeForwarder, handles print and dataClose, and passes each keyword
 * to bindDataTable. findColumn runs the insert, update or delete procedure with parameters from
 * getLabel, and setColumnVisible mirrors a save in the rows. A row holds key, date, category key,
 * heading, description and its position in rows, in columns 0 to 5.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.lookup.EtbKatLookup;
import de.dalridor.bis.query.EreignistagebuchQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.render.DateCellRenderer;
import de.dalridor.bis.report.OutputFrame;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.html.editor.HtmlEditorPanel;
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

public class SuccessDiaryFrame extends EditableInternalFrame
implements PropertyChangeListener {
    private SqlCommand dbAccess;
    /**
     * Query behind the table; also converts form text into typed column values in fillRow.
     */
    private EreignistagebuchQuery dataStore = new EreignistagebuchQuery();
    /**
     * Static, but reassigned by every constructor call with the same class name.
     */
    private static Logger log3;
    /**
     * Row vectors from dataStore, handed to tableModel and also read directly by setColumnVisible
     * at the position held in each row's column 5.
     */
    private Vector rows;
    private Vector columnNames;
    
    private AppConfig2 app;
    private VectorTableModel tableModel;
    private JScrollPane scrollPane;
    /**
     * Sortable layer over tableModel and the model bound to table; package-visible so
     * HeaderClickListener can sort it.
     */
    SortableTableModel sortedModel;
    
    private InteractivePanel formPanel;
    /**
     * Package-visible because HeaderClickListener and RowSelectionListener read it.
     */
    AutoSizeTable table;
    private JSplitPane splitPane;
    private CustomLabel ueberschriftLabel;
    private CustomLabel datumLabel;
    private CustomLabel erfolgLabel;
    private CustomLabel kategorieLabel;
    /**
     * Package-visible for CategoryCellRenderer, which turns category keys into names through this
     * combo's key map and model.
     */
    DbComboBox categoryCombo;
    /**
     * Supplies the result set that fills categoryCombo in initComponents.
     */
    private EtbKatLookup categoryLoader;
    private RecordNavigationPanel toolbar;
    
    private HtmlEditorPanel descriptionEditor;
    private DatePickerPanel dateField;
    private FormattedInputField headingField;
    
    public SuccessDiaryFrame() {
        // load query data
        dataStore.loadResults();
        rows = dataStore.getRows();
        columnNames = dataStore.getColumnNames();
        columnNames.setElementAt("Key", 0);
        columnNames.setElementAt("Datum", 1);
        columnNames.setElementAt("Kategorie", 2);
        columnNames.setElementAt("\u00dcberschrift", 3);
        columnNames.setElementAt("Beschreibung", 4);
        
        // initialize database components and models
        tableModel = new VectorTableModel(rows, columnNames);
        app = AppConfig2.getInstance();
        dbAccess = new SqlCommand();
        log3 = Logger.getLogger(getClass().getName());
        tableModel.addTableModelListener(new TableChangeListener(this));
        // Both sortedModel and categoryLoader, created next, must exist before initComponents.
        // That method fills the combo from categoryLoader, and the table is switched to
        // sortedModel right after it.
        sortedModel = new SortableTableModel(tableModel);
        
        // initialize lookup components
        categoryLoader = new EtbKatLookup();
        // builds form
        initComponents();
        // bind and format data components
        table.setModel(sortedModel);
        // From here the table uses sortedModel instead of the placeholder, so header clicks,
        // toolbar binding and renderers apply to the real columns.
        table.getTableHeader().addMouseListener(new HeaderClickListener(this));
        toolbar.getSelf().setTableModel(table);
        // Renderers are found by heading through getColumnName, since getColumn looks columns up
        // by identifier. Column 1 shows dates and column 2 category names.
        table.getColumn(table.getColumnName(1)).setCellRenderer(new DateCellRenderer());
        table.getColumn(table.getColumnName(2)).setCellRenderer(new CategoryCellRenderer(this));
        // Registered before selectFirstRow, so the first selection already fills the form through
        // setEditing.
        table.getSelectionModel().addListSelectionListener(new RowSelectionListener(this));
        // bind and format other components
        descriptionEditor.getTextPane().setEditable(false);
        descriptionEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        // Editor paths start from the shared AppConfig defaults, which saveSettings updates when a
        // diary frame closes.
        descriptionEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        descriptionEditor.setImageUrl(AppConfig.defaultImagePath);
        descriptionEditor.setImageFolder(AppConfig.clipboardDir);
        // An empty table is left without a selection.
        if (!rows.isEmpty()) table.selectFirstRow();
        // Value-change listeners are added after the first row is loaded, so that load happens
        // before this frame listens to the fields.
        bindListeners();
        setColumnWidths();
    }
    
    /**
     * Runs ETB_I, ETB_U or ETB_D for saveNew, save or delete, matched regardless of case, and
     * returns what queryKey yields. Any other action returns 0 without a database call.
     */
    @Override
    public int findColumn(String action) {
        int result = 0;
        
        if (action.equalsIgnoreCase("saveNew")) {
            dbAccess.setProcedureName("ETB_I");
            dbAccess.setParameterList((getLabel(action)));
            dbAccess.buildSql("SP");
            result = dbAccess.queryKey();
        }
        if (action.equalsIgnoreCase("save")) {
            dbAccess.setProcedureName("ETB_U");
            dbAccess.setParameterList(getLabel(action));
            dbAccess.buildSql("SP");
            result = dbAccess.queryKey();
        }
        if (action.equalsIgnoreCase("delete")) {
            dbAccess.setProcedureName("ETB_D");
            dbAccess.setParameterList((getLabel(action)));
            dbAccess.buildSql("SP");
            result = dbAccess.queryKey();
        }
        return result;
    }
    
    /**
     * Builds the comma-separated parameter text for findColumn's procedures; an unknown action
     * yields an empty string. Save and delete take the key from column 0 of the selected row, so a
     * row must be selected.
     */
    @Override
    public String getLabel(String action) {
        String params = "";
        // Without an Integer key selected in the combo, the category is sent as the SQL literal
        // null.
        String categ = categoryCombo.getSelectedKeyObject() instanceof Integer ? categoryCombo.getSelectedKeyObject().toString() : "null";
        if (action.equalsIgnoreCase("delete")) {
            params += table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim();
        } else if (action.equalsIgnoreCase("save")) {
            // Example: key 12, category 3, day text d and heading It's give
            // 12,3,'d','It''s','html'. Single quotes in heading and HTML are doubled so they stay
            // inside the SQL literals.
            params += table.getModel().getValueAt(table.getSelectedRow(), 0).toString().trim() +
            ","+categ+","+ "'" + dateField.getDayText().trim()
            + "','" + headingField.getText().trim().replace("'", "''") +
            "','" + descriptionEditor.getHtmlText().trim().replace("'", "''") +"'";
        } else if (action.equalsIgnoreCase("saveNew")) {
            // Same order as save, with null as the first parameter instead of a key.
            params += "null,"+categ+","+ "'" +dateField.getDayText()
            .trim() + "','"+headingField.getText().trim().replace("'", "''") +
            "','" +descriptionEditor.getHtmlText().trim().replace("'", "''") +"'";
        }
        return params;
    }
    
    /**
     * After a save, a new row is built from the form, appended and selected as the last row. An
     * existing row is updated in place at the position read from its last column.
     */
    @Override
    public void setColumnVisible(boolean isNew, int _key) {
        Vector v = new Vector();
        // Sized to the query's column count so fillRow can set indexes up to 5, since setElementAt
        // rejects an index at or beyond the size.
        v.setSize(dataStore.getColumnCount());
        int realRow;
        if (isNew) {
            fillRow(v, isNew, _key);
            sortedModel.addRow(v);
            table.selectLastRow();
        } else {
            // Column 5, the last, holds the row's position in rows. Using it instead of the
            // selected view index keeps the update on the matching vector when the view is sorted.
            realRow = ((Integer)table.getModel().getValueAt(table.getSelectedRow(),table.getColumnCount()-1)).intValue();
            // The vector is edited in place, so its key and position keep their values.
            Vector tmp =  (Vector) rows.elementAt(realRow);
            fillRow(tmp, isNew, _key);
            sortedModel.setRow(tmp, realRow);
        }
    }
    
    /**
     * Copies the form into a row vector, each value converted by dataStore for its column: date
     * text to 1, category key to 2, heading to 3 and HTML to 4. Only new rows get the key in 0 and
     * rows.size() in 5, the next free index: 8 when the table has 8 rows.
     */
    void fillRow(Vector v, boolean isNew, int _key) {
        // Unlike getLabel, which sends null, a missing category is stored in the row as -1.
        // CategoryCellRenderer shows it blank unless its key map has an Integer entry for -1.
        String categ = categoryCombo.getSelectedKeyObject() instanceof Integer ? categoryCombo.getSelectedKeyObject().toString() : "-1";
        v.setElementAt(dataStore.convertValue(
                dateField.getDayText().trim(), 1), 1);
        v.setElementAt(dataStore.convertValue(categ, 2), 2);
        v.setElementAt(dataStore.convertValue(headingField.getText()
                .trim(), 3), 3);
        v.setElementAt(dataStore.convertValue(
                descriptionEditor.getHtmlText().trim(), 4), 4);
        if (isNew) {
            v.setElementAt(dataStore.convertValue(String.valueOf(_key), 0), 0);
            v.setElementAt(dataStore.convertValue(
                    String.valueOf(rows.size()), 5),5);
        }
    }
    
    /**
     * With editMode and at least one row, loads the selected row's date, category, heading and
     * description into the form. Otherwise it clears category, heading and description but leaves
     * the date, which reset sets.
     */
    @Override
    public void setEditing(boolean editMode){
        if (editMode && table.getModel().getRowCount() > 0) {
            dateField.setDate(table.getModel().getValueAt(table.getSelectedRow(), 1));
            categoryCombo.selectByKey(table.getModel().getValueAt(table.getSelectedRow(), 2));
            headingField.setText(table.getModel().getValueAt(table.getSelectedRow(), 3).toString().trim());
            // A blank description starts a new editor document instead of loading empty HTML;
            // column 4 must not be null, since toString is called on it.
            if (table.getModel().getValueAt(table.getSelectedRow(), 4).toString().trim().length()==0)
                    descriptionEditor.newDocument();
            else
            descriptionEditor.loadHtml(table.getModel().getValueAt(table.getSelectedRow(), 4).toString().trim());
        } else {
            categoryCombo.selectByKey(null);
            headingField.setText("");
            descriptionEditor.newDocument();
        }
    }
    
    @Override
    public void reset() {
            // Sets the date to the start of today and moves focus to the date field.
            dateField.setDate(app.todayStart());
            dateField.requestFocus();
    }
    
    /**
     * Builds the frame: a vertical split with the table on top and the form below, the toolbar
     * under the split, and the category combo filled from categoryLoader.
     */
    private void initComponents() {
        
        toolbar = new RecordNavigationPanel();
        splitPane = new JSplitPane();
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();
        formPanel = new InteractivePanel();
         datumLabel= new CustomLabel();
        ueberschriftLabel = new CustomLabel();
        headingField = new FormattedInputField();
        erfolgLabel = new CustomLabel();
        kategorieLabel = new CustomLabel();
        categoryCombo = new DbComboBox();
        dateField = new DatePickerPanel();
        descriptionEditor = new HtmlEditorPanel();
        
        // initialisation
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Erfolgs-Tagebuch");
        // This listener is what triggers saveSettings once the frame has closed.
        addInternalFrameListener(new FrameClosedListener(this));
        
        // Search is hidden, while print stays and is handled in handleEvent.
        toolbar.setSearchVisible(false);
        toolbar.addPropertyChangeListener(new PropertyChangeForwarder(this));
        
        // The divider sits 150 pixels from the top, which is the table's share of the vertical
        // split.
        splitPane.setDividerLocation(150);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        
        // Placeholder four-column model; the constructor replaces it with sortedModel right after
        // this method.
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
        
        splitPane.setTopComponent(scrollPane);
        
        // Texts come from the BisApp bundle for the current locale; a missing key makes getString
        // throw MissingResourceException.
        ResourceBundle resource = ResourceBundle.getBundle("de/dalridor/language/BisApp");
        
        datumLabel.setText(resource.getString("datum"));
        
        ueberschriftLabel.setText(resource.getString("ueberschrift"));
        
        erfolgLabel.setText(resource.getString("erfolg"));
        
        kategorieLabel.setText(resource.getString("kategorie"));
        
        // The combo shows one column, 10 wide and left-aligned, and takes its keys from result
        // column 2. fillItems loads the items that CategoryCellRenderer looks up.
        categoryCombo.setColumnWidths(new int[] {10});
        
        categoryCombo.setAlignments(new char[] {'L'});
        categoryCombo.setColumns(1);
        categoryCombo.setKeyColumn(2);
        categoryCombo.setSource(categoryLoader.getResultSet());
        categoryCombo.fillItems();
        
        // The date picker starts disabled; setEditable2 turns it on and off.
        dateField.setEnabled(false);
        
        descriptionEditor.setFontFamilyVisible(false);
        descriptionEditor.setFontSizeVisible(false);
        
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addComponent(kategorieLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE))
                .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent( ueberschriftLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(datumLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(erfolgLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(descriptionEditor, GroupLayout.DEFAULT_SIZE, 711, Short.MAX_VALUE)
                .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(headingField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 711, Short.MAX_VALUE))))
                .addContainerGap())
                );
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent( datumLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent( ueberschriftLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(headingField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent( erfolgLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(descriptionEditor, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent( kategorieLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );
        // In a vertical split the right component is the bottom one.
        splitPane.setRightComponent(formPanel);
        
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(splitPane)
                .addComponent(toolbar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup( GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                );
        
        pack();
    }
    
    /**
     * Takes the keyword from the event's new value, which must not be null. After handling print
     * and dataClose, every keyword, those two included, goes on to bindDataTable.
     */
    void handleEvent(PropertyChangeEvent e) {
        String keyWord = e.getNewValue().toString();
        // Print opens the etb.jasper report. With a date in dateField it covers that date up to
        // now; without one it opens without a range.
        if (keyWord.equals("print")) {
            Timestamp from = null;
            Timestamp to = null;
            from = dateField.getTimestamp();
            OutputFrame report;
            // instanceof is false for null, which selects the report without a range.
            if (from instanceof Timestamp) {
                report = new OutputFrame("etb.jasper", from, app.getCurrentTimestamp());
            } else {
                report = new OutputFrame("etb.jasper");
            }
            app.showDialogFrame(report, null, true);
        }
        if (keyWord.equals("dataClose")) {
            try {
                // Closes whichever internal frame is selected on the desktop; a veto is only
                // logged at INFO.
                app.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                log3.log(Level.INFO,"Uncaught exception",ex);
            }
        }
        bindDataTable(this, toolbar, keyWord, sortedModel,table,dbAccess,rows);
        // Keywords are compared case-sensitively here. Only exactly change or new make the
        // description editable, and any other keyword locks it again.
        if (keyWord.equals("change") || keyWord.equals("new")) {
            descriptionEditor.getTextPane().setEditable(true);
        } else {
            descriptionEditor.getTextPane().setEditable(false);
        }
    }
    
    /**
     * When the frame closes, copies the editor's hyperlink and image paths into the shared
     * AppConfig defaults, which the constructor hands to the next diary frame. A null or empty
     * path leaves its default unchanged.
     */
    void saveSettings(InternalFrameEvent e) {
        if (descriptionEditor.getHyperlinkUrl() instanceof String &&
                descriptionEditor.getHyperlinkUrl().length()>0) {
            AppConfig.defaultHyperlinkPath = descriptionEditor.getHyperlinkUrl();
        }
        if (descriptionEditor.getImageUrl() instanceof String &&
                descriptionEditor.getImageUrl().length()>0) {
            AppConfig.defaultImagePath = descriptionEditor.getImageUrl();
        }
    }
    
    
    /**
     * Called by the heading, description and category listeners. Once hasChanges reports none, it
     * calls restoreForm(true, toolbar); otherwise nothing happens.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (!hasChanges()) restoreForm(true,toolbar);
    }
    
    @Override
    public void setEditable2(boolean enabled) {
        // Only the date picker is switched here; the other inputs are not touched.
        dateField.setEnabled(enabled);
    }
    
    void onTableChanged(TableModelEvent e){
        
    }
    
    /**
     * All three inputs report their changes to this frame's propertyChange.
     */
    private void bindListeners() {
        headingField.addValueChangeListener(this);
        descriptionEditor.addInteractiveListener(this);
       categoryCombo.addChangeListener(this);
    }
    
    /**
     * Six columns: the key (0), the HTML description (4) and the row position (5) get width 0 with
     * flag false. Date and category get 100 and the heading 600, each with flag true.
     */
    private void setColumnWidths() {
        table.setColumnWidth(0,false,0);
        table.setColumnWidth(1,true,100);
        table.setColumnWidth(2,true,100);
        table.setColumnWidth(3,true,600);
        table.setColumnWidth(4,false,0);
        table.setColumnWidth(5,false,0);
    }

    /**
     * New focuses the date field, change the heading; other keywords leave focus unchanged.
     */
    @Override
    public void setMessage(String keyWord) {
        if (keyWord.equalsIgnoreCase("new")) {
            dateField.requestFocus();
        } else if (keyWord.equalsIgnoreCase("change")) {
            headingField.requestFocus();
        }
    }
}
