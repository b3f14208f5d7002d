/*
 * Maintains strategy records in an internal frame, with a sortable table of numbers and names
 * beside a form for number, name and HTML description. The constructor runs StrategieQuery and
 * wraps its rows in a VectorTableModel and then a SortableTableModel. It then builds the widgets
 * and wires the listener classes of this package, which call back into package-visible members.
 * Toolbar actions arrive in handleDataEvent, which toggles description editing and passes the
 * action to bindDataTable from the base class. The overridden hooks do the record work: findColumn
 * writes or deletes through StrategyStore, setColumnVisible updates table rows, and setEditing
 * loads the selected record into the form.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.data.StrategyListQuery;
import de.dalridor.bis.data.StrategyStore;
import de.dalridor.bis.dbo.Attachment;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.StrategieQuery;
import de.dalridor.bis.tools.NotesWindow;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import org.hibernate.Hibernate;

public class StrategyFrame extends EditableInternalFrame implements PropertyChangeListener {

    /**
     * Used only as an argument to bindDataTable.
     */
    private SqlCommand dataHelper;
    /**
     * Supplies the table's rows and column names. It also gives the column count for new row
     * vectors and converts form text into column values.
     */
    private StrategieQuery rowBuilder = new StrategieQuery();
    /**
     * Row vectors as loaded by rowBuilder. Its size is written into new rows, and setColumnVisible
     * looks up edited rows in it by index.
     */
    private Vector rows;
    private Vector headers;
    private VectorTableModel tableModel;
    /**
     * Package-visible because ColumnHeaderMouseListener sorts through it. It wraps tableModel and
     * becomes the table's model in the constructor.
     */
    SortableTableModel sortModel;
    private JScrollPane tableScroll;
    private InteractivePanel formPanel;
    private CustomLabel descriptionLabel;
    private CustomLabel nameLabel;
    private CustomLabel numberLabel;
    private RecordNavigationPanel toolBar;
    /**
     * Package-visible so the header, selection and model listeners can reach it.
     */
    AutoSizeTable table;
    private FormattedInputField nameField;
    private FormattedInputField numberField;
    private HtmlEditorPanel descriptionEditor;

    public StrategyFrame() {

        // The query must run first, because getRows and getColumnNames read its results.
        rowBuilder.loadResults();

        rows = rowBuilder.getRows();
        headers = rowBuilder.getColumnNames(); // get Column-names
        // Overwrites the first two headers with display labels. The result needs at least two
        // columns, or Vector.setElementAt throws ArrayIndexOutOfBoundsException.
        headers.setElementAt("Nr.", 0);
        headers.setElementAt("Bezeichnung", 1);

        tableModel = new VectorTableModel(rows, headers);
        dataHelper = new SqlCommand();

        tableModel.addTableModelListener(new TableModelAdapter(this));

        sortModel = new SortableTableModel(tableModel);

        // Widgets exist only after this call, so every step below that touches table, toolBar or
        // descriptionEditor must follow it.
        initComponents();

        // Replaces the four-column placeholder model set in initComponents with the sortable
        // wrapper.
        table.setModel(sortModel);

        ColumnHeaderMouseListener columnListener = new ColumnHeaderMouseListener(this);

        table.getTableHeader().addMouseListener(columnListener);

        // After this, edits in the fields and the editor reach this frame's propertyChange.
        bindListeners();

        toolBar.getSelf().setTableModel(table);
        configureColumns();

        ListSelectionModel table_lsm = table.getSelectionModel();
        table_lsm.addListSelectionListener(new RowSelectionListener2(this));

        // The description stays read-only until handleDataEvent receives "change" or "new".
        descriptionEditor.getTextPane().setEditable(false);
        // The editor's link and image paths start from the AppConfig values that
        // rememberEditorState writes back when a frame closes.
        descriptionEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        descriptionEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        descriptionEditor.setImageUrl(AppConfig.defaultImagePath);
        descriptionEditor.setImageFolder(AppConfig.clipboardDir);

        // With an empty result nothing is selected, and the form stays blank.
        if (!rows.isEmpty()) {
            table.selectFirstRow();
        }

    }

    /**
     * Creates all widgets, sets the frame flags and title, docks the toolbar at the bottom, and
     * lays out the table to the left of three labelled inputs.
     */
    private void initComponents() {

        toolBar = new RecordNavigationPanel();
        formPanel = new InteractivePanel();
        tableScroll = new JScrollPane();
        table = new AutoSizeTable();
        numberLabel = new CustomLabel();
        numberField = new FormattedInputField();
        nameLabel = new CustomLabel();
        nameField = new FormattedInputField();
        descriptionLabel = new CustomLabel();
        descriptionEditor = new HtmlEditorPanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Strategie-Verwaltung");
        addInternalFrameListener(new FrameCloseListener(this));

        toolBar.setPrintVisible(false);
        toolBar.setSearchVisible(false);
        // This listener is the only route by which toolbar actions reach handleDataEvent.
        toolBar.addPropertyChangeListener(new DataPropertyListener(this));
        getContentPane().add(toolBar, BorderLayout.SOUTH);

        // Temporary model, replaced by sortModel once the constructor continues.
        table.setModel(new DefaultTableModel(new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            }, new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }));
        tableScroll.setViewportView(table);


        numberLabel.setText("Nr.:");

        // Starts read-only; setEditable2 is what switches it.
        numberField.setEditable(false);
        numberField.setMinLength(1);
        numberField.setCheckMinLength(true);

        nameLabel.setText("Bezeichnung:");

        descriptionLabel.setText("Beschreibung:");

        descriptionEditor.setFontFamilyVisible(false);
        descriptionEditor.setFontSizeVisible(false);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);

        // The table keeps a fixed 214-wide slot and the labels share one column. The name field
        // and the editor stretch from 324, while the number field stays at 54.
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(numberLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(descriptionEditor, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE).addComponent(nameField, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE).addComponent(numberField, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tableScroll, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup().addContainerGap().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(numberLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(numberField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(nameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap(270, Short.MAX_VALUE)).addComponent(descriptionEditor, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE))));

        getContentPane().add(formPanel, BorderLayout.CENTER);

        pack();
    }

    /**
     * Stores the editor's paths in the static AppConfig defaults so the next StrategyFrame starts
     * from them. A null path fails the instanceof test and an empty one fails the length test; in
     * both cases the previous default is kept.
     */
    void rememberEditorState(InternalFrameEvent evt) {
        if (descriptionEditor.getHyperlinkUrl() instanceof String
                && descriptionEditor.getHyperlinkUrl().length() > 0) {
            AppConfig.defaultHyperlinkPath = descriptionEditor.getHyperlinkUrl();
        }
        if (descriptionEditor.getImageUrl() instanceof String
                && descriptionEditor.getImageUrl().length() > 0) {
            AppConfig.defaultImagePath = descriptionEditor.getImageUrl();
        }
    }

    void handleDataEvent(PropertyChangeEvent e) {
        // The event's new value must be non-null, and its string form is the action name, such as
        // "dataClose", "change" or "new".
        String action = e.getNewValue().toString();
        if (action.equals("dataClose")) {
            try {
                // This closes the desktop's currently selected frame rather than this instance
                // directly. A veto from a listener is only logged.
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(
                        this.getClass().getName()).log(Level.INFO,
                        "Uncaught exception",
                        ex);
            }
        }

        // Any action other than "change" or "new", including "dataClose", makes the description
        // read-only again.
        if (action.equals("change") || action.equals("new")) {
            descriptionEditor.getTextPane().setEditable(true);
        } else {
            descriptionEditor.getTextPane().setEditable(false);
        }

        // Runs for every action, including after "dataClose", and hands the action and this
        // frame's shared objects to the base-class handler.
        bindDataTable(this,
                toolBar,
                action,
                sortModel,
                table,
                dataHelper,
                rows);
    }

    @Override
    public int findColumn(String command) {
        int result = 0;
        Attachment attachment = new Attachment();

        // For "save" and "delete" with a selected row, the key is column 0 of that row mapped to
        // model order. For "saveNew", or when the mapped index is -1, the typed number is used
        // instead.
        if (!command.equalsIgnoreCase("saveNew")
                && table.convertRowIndexToModel(table.getSelectedRow()) > -1) {
            attachment.setSequenceNo((Integer) table.getModel().getValueAt(
                    table.convertRowIndexToModel(table.getSelectedRow()),
                    0));
        } else {
            // Integer.valueOf throws NumberFormatException when the trimmed text is not a whole
            // number, for example "" or "12a".
            attachment.setSequenceNo(Integer.valueOf(numberField.getText().trim()));
        }
        attachment.setFileName(nameField.getText().trim());
        // The HTML is encoded with the platform default charset, and setEditing decodes it with
        // new String(byte[]). The two must stay matched.
        attachment.setContent(Hibernate.createBlob(
                descriptionEditor.getHtmlText().trim().getBytes()));

        if (command.equalsIgnoreCase("saveNew")) {
            StrategyStore todo = new StrategyStore();
            result = todo.saveStrategy(attachment, command);
        }
        if (command.equalsIgnoreCase("save")) {

            StrategyStore todo = new StrategyStore();
            result = todo.saveStrategy(attachment, command);
        }
        if (command.equalsIgnoreCase("delete")) {

            StrategyStore todo = new StrategyStore();
            result = todo.deleteStrategy(attachment);
        }
        return result;
    }

    @Override
    public void setColumnVisible(boolean newRow, int columns) {

        Vector newData = new Vector<>();
        // setSize pads the vector with nulls, so columns that fillValues does not set stay null.
        newData.setSize(rowBuilder.getColumnCount());
        if (newRow) {
            fillValues(newData, newRow, columns);
            sortModel.addRow(newData);
            table.selectLastRow();
        } else {
            // The selected row's last column is read as its index into rows; for example, a value
            // of 4 refills rows.elementAt(4).
            int rowIdx = (Integer) table.getModel().getValueAt(
                    table.getSelectedRow(),
                    table.getColumnCount() - 1);
            Vector rowData = (Vector) rows.elementAt(rowIdx);
            fillValues(rowData, newRow, columns);
            sortModel.updateRow(rowData, rowIdx);
        }

    }

    /**
     * Column 1 gets the converted name on every call. Only new rows also get column 0, from the
     * number field, and column 2, from rows.size(); with 7 rows loaded, column 2 receives the
     * converted "7". The vector therefore needs at least three elements.
     */
    void fillValues(Vector newData, boolean newRow, int rowIdx) {

        newData.setElementAt(rowBuilder.convertValue(nameField.getText().trim(), 1), 1);

        if (newRow) {
            newData.setElementAt(rowBuilder.convertValue(numberField.getText().trim(), 0), 0);
            newData.setElementAt(rowBuilder.convertValue(String.valueOf(rows.size()), 2), 2);
        }

    }

    @Override
    public void setEditing(boolean value) {
        // Stellt Daten in Edit-Form Bereich : Hier Textfelder!
        int selRow;
        if (value) {
            selRow = table.convertRowIndexToModel(table.getSelectedRow());
            numberField.setText(table.getModel().getValueAt(
                    table.getSelectedRow(),
                    0).toString().trim());
            nameField.setText(table.getModel().getValueAt(
                    table.getSelectedRow(),
                    1).toString().trim());

            // A description is loaded only when the number is an Integer. The strategy is fetched
            // by that key and the first result's blob is decoded as HTML. No result, or a result
            // without a blob, gives a new empty document.
            Object row = table.getModel().getValueAt(selRow, 0);
            if (row instanceof Integer) {
                StrategyListQuery query = new StrategyListQuery();
                query.setStrategyKey(((Integer) row).intValue());
                query.executeQuery();
                ArrayList attachmentList = query.getStrategies();
                if (attachmentList.size() > 0) {
                    Attachment attachment = (Attachment) attachmentList.get(0);
                    if (attachment.getContent() instanceof Blob) {
                        byte[] btArr = new byte[0];
                        try {
                            // Blob positions start at 1, so this reads the whole content. The int
                            // cast limits the read to Integer.MAX_VALUE bytes.
                            btArr = attachment.getContent().getBytes(1, (int) attachment.getContent().length());
                        } catch (SQLException ex) {
                            Logger.getLogger(
                                    NotesWindow.class.getName()).log(Level.SEVERE,
                                    null,
                                    ex);
                        }
                        // If getBytes failed, btArr is still empty and an empty document shows.
                        descriptionEditor.loadHtml(new String(btArr));
                    } else {
                        descriptionEditor.newDocument();
                    }
                } else {
                    descriptionEditor.newDocument();
                }
            }

        } else {
            // With false the form is cleared; the number field receives a single space rather than
            // an empty string.
            numberField.setText(" ");
            nameField.setText("");
            descriptionEditor.newDocument();
        }
    }

    /**
     * Each value change in either field, and each interactive change in the editor, then calls
     * propertyChange.
     */
    void bindListeners() {
        numberField.addValueChangeListener(this);
        nameField.addValueChangeListener(this);
        descriptionEditor.addInteractiveListener(this);
    }

    @Override
    public void setMessage(String value) {
        if (value.equalsIgnoreCase("new")) {
            numberField.requestFocus();
        } else if (value.equalsIgnoreCase("change")) {
            nameField.requestFocus();
        }
    }

    @Override
    public void setEditable2(boolean value) {
        numberField.setEditable(value);
    }

    /**
     * Column 2 is the one fillValues fills from rows.size(); it is configured with false and width
     * 0, unlike the two visible columns.
     */
    void configureColumns() {
        table.setColumnWidth(0,
                true,
                60);
        table.setColumnWidth(1,
                true,
                140);
        table.setColumnWidth(2,
                false,
                0);
    }

    void onTableChanged(TableModelEvent evt) {
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (!this.hasChanges()) {
            restoreForm(true, toolBar);
        }
    }
}
