/*
 * Edits measures in a master-detail panel. The top holds a sortable table over the rows loaded by
 * MeasureQuery. Below it are a form of fields and an HTML description editor, plus a navigation
 * bar whose property events carry the actions. Selecting a row copies its values into the form
 * through setEditing and loads the description with a separate query. On saveNew, save or delete,
 * findColumn calls a stored procedure with parameters that getLabel builds from the form.
 * setColumnVisible then writes the form back into a row Vector, appending a new row for a new key.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.combo.KeyedComboBox2;
import de.dalridor.bis.combo.ListComboBox;
import de.dalridor.bis.combo.OptionComboBox;
import de.dalridor.bis.data.MeasureDescriptionQuery;
import de.dalridor.bis.query.MeasureQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.report.ReportFrame;
import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CheckBox;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DateCellRenderer;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractiveSpinner;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SpinnerNumberModel;

/**
 * List and form of the measures (MASSNAHMEN), saved through MASSNAHMEN_I, MASSNAHMEN_U and
 * MASSNAHMEN_D. Column 14 of the list holds the row's position in rows.
 */
public class MeasurePanel extends EditPanel implements PropertyChangeListener {
    /**
     * One command reused for every insert, update and delete. findColumn sets its procedure name
     * and parameters again before each call.
     */
    private SqlCommand dbCommand = new SqlCommand();
    private MeasureQuery dbQuery = new MeasureQuery();
    /**
     * Rows as loaded by the query. Column 14 of each row gives its index here, so updates find the
     * row whatever the table's sort order.
     */
    private Vector rows;
    SortableTableModel sorter;
    AutoSizeTable table;
    private RecordNavigationPanel buttonPanel;
    private FormattedInputField nameField;
    private DatePickerPanel startedField, dueField, doneField;
    private OptionComboBox statusCombo;
    private InteractiveSpinner percentSpinner;
    private ListComboBox priorityCombo;
    private CheckBox checkedBox;
    private HtmlEditorPanel descriptionEditor;

    public MeasurePanel() {
        dbQuery.loadResults();
        rows = dbQuery.getRows();
        Vector headers = dbQuery.getColumnLabels();
        String[] names = {"Key", "Bezeichnung", "gestartet", "fällig", "Status-Key", "Status", "erledigt", "%",
                          "Prioritäts-Key", "Priorität", "Bearbeiter", "geändert", "angelegt", "abgehakt"};
        // Replaces the first 14 query labels with German captions. The query must return at least
        // 14 columns, and the label of column 14 is left as it is.
        for (int i = 0; i < names.length; i++) headers.set(i, names[i]);
        sorter = new SortableTableModel(new VectorTableModel(rows, headers));
        initComponents();
        table.setModel(sorter);
        // Clicking a header sorts by the model column under the mouse. Converting the view index
        // keeps the sort right after columns are moved.
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                sorter.sortByColumn(table.convertColumnIndexToModel(table.getColumnModel().getColumnIndexAtX(e.getX())));
                table.repaint();
            }
        });
        // Fifteen widths, one per model column. Columns with width 0 get false as the second
        // argument: keys 0, 4 and 8, columns 10 to 12, and position column 14. All others get true
        // and their width.
        int[] widths = {0, 260, 80, 80, 0, 100, 80, 40, 0, 100, 0, 0, 0, 60, 0};
        for (int i = 0; i < widths.length; i++) table.setColumnWidth(i, widths[i] > 0, widths[i]);
        // Columns 2, 3 and 6 (started, due, done) get a date renderer. getColumn finds them by the
        // captions set above.
        for (int i : new int[] {2, 3, 6}) table.getColumn(table.getColumnName(i)).setCellRenderer(new DateCellRenderer());
        buttonPanel.getSelf().setTableModel(table);
        // Each finished row selection loads that row into the form. Events still adjusting are
        // skipped, so the description query runs once per selection.
        table.getSelectionModel().addListSelectionListener(e -> {
            if (table.getSelectedRow() >= 0 && !e.getValueIsAdjusting()) setEditing(true);
        });
        // The first row is loaded before the change listeners below are registered, so filling the
        // form here reaches none of them.
        if (!rows.isEmpty()) table.selectFirstRow();
        // Every form field reports user changes to propertyChange.
        nameField.addValueChangeListener(this);
        startedField.addDateChangeListener(this);
        dueField.addDateChangeListener(this);
        doneField.addDateChangeListener(this);
        statusCombo.addChangeListener(this);
        percentSpinner.addStateListener(this);
        priorityCombo.addChangeListener(this);
        checkedBox.addInteractiveListener(this);
        descriptionEditor.addInteractiveListener(this);
    }

    private void initComponents() {
        table = new AutoSizeTable();
        buttonPanel = new RecordNavigationPanel();
        nameField = new FormattedInputField();
        startedField = new DatePickerPanel();
        dueField = new DatePickerPanel();
        doneField = new DatePickerPanel();
        statusCombo = new OptionComboBox();
        statusCombo.populate();
        percentSpinner = new InteractiveSpinner();
        // Percent takes whole numbers from 0 to 100 and starts at 0.
        percentSpinner.setModel(new SpinnerNumberModel(0, 0, 100, 1));
        priorityCombo = new ListComboBox();
        priorityCombo.populate();
        checkedBox = new CheckBox();
        checkedBox.setText("abgehakt");
        descriptionEditor = new HtmlEditorPanel();
        // The description stays read-only until handleEvent enables it for a change or new action.
        descriptionEditor.getTextPane().setEditable(false);
        descriptionEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        descriptionEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        descriptionEditor.setImageUrl(AppConfig.defaultImagePath);
        descriptionEditor.setImageFolder(AppConfig.clipboardDir);
        buttonPanel.setSearchVisible(false);
        // Navigation actions arrive as property change events whose new value names the action.
        buttonPanel.addPropertyChangeListener(this::handleEvent);

        Component[] fields = {nameField, startedField, dueField, doneField, statusCombo, percentSpinner, priorityCombo,
                              checkedBox, descriptionEditor};
        // The checkbox gets an empty label because the box shows its own text.
        String[] texts = {"Bezeichnung:", "gestartet:", "fällig:", "erledigt:", "Status:", "% erledigt:", "Priorität:", "",
                          "Beschreibung:"};
        javax.swing.JPanel formPanel = new javax.swing.JPanel();
        GroupLayout form = new GroupLayout(formPanel);
        formPanel.setLayout(form);
        form.setAutoCreateGaps(true);
        form.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup labelColumn = form.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup fieldColumn = form.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup lines = form.createSequentialGroup();
        // Each field gets one label row. The name and description stretch in width, and only the
        // description also stretches in height to take spare space.
        for (int i = 0; i < fields.length; i++) {
            CustomLabel label = new CustomLabel();
            label.setText(texts[i]);
            boolean wide = fields[i] == nameField || fields[i] == descriptionEditor;
            labelColumn.addComponent(label);
            fieldColumn.addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                     wide ? Short.MAX_VALUE : GroupLayout.PREFERRED_SIZE);
            lines.addGroup(form.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(label)
                .addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                              fields[i] == descriptionEditor ? Short.MAX_VALUE : GroupLayout.PREFERRED_SIZE));
        }
        form.setHorizontalGroup(form.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn));
        form.setVerticalGroup(lines);

        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), formPanel);
        // The table gets the first 180 pixels of the split, and the form takes the rest.
        splitPane.setDividerLocation(180);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
            .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE)
            .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

    void handleEvent(PropertyChangeEvent event) {
        // The new value must not be null. It names the action, such as dataClose, print, change or
        // new.
        String action = event.getNewValue().toString();
        if (action.equals("dataClose")) {
            try {
                // Closes whichever internal frame of the desktop is selected. A veto is only
                // logged.
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(getClass().getName()).log(Level.INFO, "Uncaught exception", ex);
            }
        }
        if (action.equals("print")) {
            // The report receives the table's current model, which is the sorter.
            AppConfig2.getInstance().showDialogFrame(new ReportFrame("massnahmen.jasper", table.getModel()), null, true);
        }
        bindDetailTable(this, buttonPanel, action, sorter, table, dbCommand, rows);
        // The description is editable only during change or new. Any other action, such as save or
        // cancel, makes it read-only again.
        descriptionEditor.getTextPane().setEditable(action.equals("change") || action.equals("new"));
    }

    @Override
    public int findColumn(String action) {
        // Maps the action to its stored procedure. Any other action returns 0 without touching the
        // database. Example: save calls MASSNAHMEN_U with getLabel("save").
        String procedure = action.equalsIgnoreCase("saveNew") ? "MASSNAHMEN_I"
                : action.equalsIgnoreCase("save") ? "MASSNAHMEN_U"
                : action.equalsIgnoreCase("delete") ? "MASSNAHMEN_D" : null;
        if (procedure == null) return 0;
        dbCommand.setProcedureName(procedure);
        dbCommand.setParameterList(getLabel(action));
        dbCommand.buildSql("SP");
        return dbCommand.queryKey();
    }

    @Override
    public String getLabel(String action) {
        // A delete passes only the key of the selected row.
        if (action.equalsIgnoreCase("delete")) return selectedValue(0).toString();
        // Builds the parameter list in procedure order: key (null when new), name, start, due,
        // status, done, percent, priority, checked flag, description HTML and a final null. Quotes
        // are doubled inside text values, so a name like it's becomes 'it''s'.
        return (action.equalsIgnoreCase("save") ? selectedValue(0).toString() : "null") + ","
                + "'" + nameField.getText().trim().replace("'", "''") + "',"
                + OmUtil.toSqlParam(startedField.getTimestamp()) + ","
                + OmUtil.toSqlParam(dueField.getTimestamp()) + ","
                + OmUtil.toSqlParam(statusCombo.getSelectedId()) + ","
                + OmUtil.toSqlParam(doneField.getTimestamp()) + ","
                + percentSpinner.getValue() + ","
                + OmUtil.toSqlParam(priorityCombo.getSelectedId()) + ","
                + OmUtil.booleanToString(checkedBox.isSelected()) + ","
                + "'" + descriptionEditor.getHtmlText().trim().replace("'", "''") + "',"
                + "null";
    }

    private Object selectedValue(int column) {
        // A row must be selected, because getSelectedRow returns -1 when none is.
        return table.getModel().getValueAt(table.getSelectedRow(), column);
    }

    @Override
    public void setColumnVisible(boolean isNew, int key) {
        // A new row is sized to the query's column count and takes the returned key in column 0.
        // Column 14 gets rows.size(), the index the row has once it is appended at the end.
        if (isNew) {
            Vector row = new Vector();
            row.setSize(dbQuery.getColumnCount());
            fillRow(row);
            row.set(0, Integer.valueOf(key));
            row.set(14, Integer.valueOf(rows.size()));
            sorter.addRow(row);
            table.selectLastRow();
        } else {
            // An update finds its row in rows through column 14 of the selected table row, refills
            // that same Vector and passes it back to the sorter.
            int index = ((Integer) selectedValue(14)).intValue();
            Vector row = (Vector) rows.elementAt(index);
            fillRow(row);
            sorter.setRow(row, index);
        }
    }

    /**
     * Copies the form into the row. Columns 0, 10 to 12 and 14 are left untouched, so in a new row
     * 10 to 12 stay null.
     */
    private void fillRow(Vector row) {
        row.set(1, nameField.getText().trim());
        row.set(2, startedField.getTimestamp());
        row.set(3, dueField.getTimestamp());
        row.set(4, statusCombo.getSelectedId());
        // The combo's text is stored beside its id, so the table shows the status name without a
        // reload.
        row.set(5, selectedText(statusCombo));
        row.set(6, doneField.getTimestamp());
        // The spinner's Integer is stored as a Double, so 40 becomes 40.0.
        row.set(7, Double.valueOf(((Integer) percentSpinner.getValue()).doubleValue()));
        row.set(8, priorityCombo.getSelectedId());
        row.set(9, selectedText(priorityCombo));
        row.set(13, Integer.valueOf(OmUtil.booleanToInt(checkedBox.isSelected())));
    }

    private static Object selectedText(KeyedComboBox2 combo) {
        Object item = combo.getSelectedItem();
        // Takes index 1 of a Vector item. Any other item, including no selection, gives null.
        return item instanceof Vector && ((Vector) item).size() > 1 ? ((Vector) item).get(1) : null;
    }

    @Override
    public void setEditing(boolean editing) {
        // With a selected row the form shows that row. Otherwise, or when editing is false, the
        // form is reset to empty defaults.
        if (editing && table.getSelectedRow() >= 0) {
            nameField.setText(String.valueOf(selectedValue(1)).trim());
            startedField.setDate(selectedValue(2));
            dueField.setDate(selectedValue(3));
            doneField.setDate(selectedValue(6));
            // Columns 4 and 8 must hold Integer keys or null, or these casts fail.
            statusCombo.selectById((Integer) selectedValue(4));
            Object percent = selectedValue(7);
            // A percent value that is not a Number, such as null, shows as 0.
            percentSpinner.setValueQuietly(Integer.valueOf(percent instanceof Number ? ((Number) percent).intValue() : 0));
            priorityCombo.selectById((Integer) selectedValue(8));
            checkedBox.setSelected(OmUtil.objectToBoolean(selectedValue(13)));
            // The description is not part of the list rows. It is read for each selection by the
            // row's key, and a missing or empty text opens an empty document.
            MeasureDescriptionQuery descriptionQuery = new MeasureDescriptionQuery();
            descriptionQuery.setMeasureKey(((Integer) selectedValue(0)).intValue());
            descriptionQuery.loadResults();
            Vector result = descriptionQuery.getRows();
            Object text = result.isEmpty() ? null : ((Vector) result.get(0)).get(0);
            descriptionQuery.closeResources();
            if (text instanceof String && ((String) text).length() > 0) descriptionEditor.loadHtml((String) text);
            else descriptionEditor.newDocument();
        } else {
            nameField.setText("");
            startedField.setDate(null);
            dueField.setDate(null);
            doneField.setDate(null);
            statusCombo.setSelectedIndex(0);
            percentSpinner.setValueQuietly(Integer.valueOf(0));
            priorityCombo.setSelectedIndex(0);
            checkedBox.setSelected(false);
            descriptionEditor.newDocument();
        }
    }

    @Override
    public void setMessage(String action) {
        // Only moves focus to the name field; the action itself is not used.
        nameField.requestFocus();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The table selection is restored only when hasChanges returns false. Otherwise the form
        // keeps its current content.
        if (!hasChanges()) {
            restoreSelection(true, buttonPanel, table);
        }
    }
}
