/*
 * Maintains rating criteria in a frame with a table and a form. BwkritQuery loads the rows once
 * into a SortableTableModel over a VectorTableModel, only the criterion column gets a width, and
 * six inputs edit the selected row. Columns are 0 key, 1 criterion, 2 text, 3 min, 4 max, 5
 * weight, 6 category key and 7 the row's index in rows. Toolbar property changes go to
 * PropertyChangeHandler, and handleChange passes keywords to bindDataTable. findColumn picks
 * BWKRIT_I, BWKRIT_U or BWKRIT_D and runs it with getLabel's parameters. setColumnVisible and
 * fillValues copy the form into the row using the same typing rules as getLabel.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.lookup.BwKatLookup;
import de.dalridor.bis.query.BwkritQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.InteractiveTextArea;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * Internal frame for the rating criteria (BWKRIT): a sortable table on the left, the criterion
 * form on the right, saved through BWKRIT_I, BWKRIT_U and BWKRIT_D.
 */
public class CriteriaFrame extends EditableInternalFrame implements PropertyChangeListener {
    /**
     * Shared by every procedure call; findColumn resets its name and parameters each time.
     */
    private SqlCommand procedureCaller = new SqlCommand();
    private BwkritQuery rowFactory = new BwkritQuery();
    private BwKatLookup categoryLookup = new BwKatLookup();
    private static Logger logger = Logger.getLogger(CriteriaFrame.class.getName());
    /**
     * Row Vectors backing the table model; setColumnVisible edits existing rows in place and gives
     * new rows their index at column 7.
     */
    private Vector rows;
    private Vector columnNames;
    SortableTableModel sortModel;
    private RecordNavigationPanel toolBar;
    AutoSizeTable criteriaTable;
    private FormattedInputField criterionField, minField, maxField, weightField;
    private InteractiveTextArea textArea;
    private DbComboBox categoryCombo;

    public CriteriaFrame() {
        rowFactory.loadResults();
        rows = rowFactory.getRows();
        columnNames = rowFactory.getColumnNames();
        // Renaming assumes at least seven columns, and setColumnVisible also writes column 7, so
        // eight are needed.
        columnNames.setElementAt("Key", 0);
        columnNames.setElementAt("Kriterium", 1);
        columnNames.setElementAt("Text", 2);
        columnNames.setElementAt("Min", 3);
        columnNames.setElementAt("Max", 4);
        columnNames.setElementAt("Gewichtung", 5);
        columnNames.setElementAt("Kategorie", 6);
        sortModel = new SortableTableModel(new VectorTableModel(rows, columnNames));
        initComponents();
        criteriaTable.setModel(sortModel);
        toolBar.getSelf().setTableModel(criteriaTable);
        // Only column 1 is shown, at 180; every other column gets width 0 with the flag false.
        // With 8 columns, i=1 is the single visible one.
        for (int i = 0; i < criteriaTable.getColumnCount(); i++) {
            criteriaTable.setColumnWidth(i, i == 1, i == 1 ? 180 : 0);
        }
        criteriaTable.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
        // The input listeners are attached after the first row is selected, so values loaded by
        // that selection are set before propertyChange starts listening.
        if (!rows.isEmpty()) criteriaTable.selectFirstRow();
        criterionField.addValueChangeListener(this);
        textArea.addChangeListener(this);
        minField.addValueChangeListener(this);
        maxField.addValueChangeListener(this);
        weightField.addValueChangeListener(this);
        categoryCombo.addValueChangeListener(this);
    }

    private void initComponents() {
        toolBar = new RecordNavigationPanel();
        JScrollPane tableScroll = new JScrollPane();
        criteriaTable = new AutoSizeTable();
        InteractivePanel formPanel = new InteractivePanel();
        criterionField = new FormattedInputField();
        minField = new FormattedInputField();
        maxField = new FormattedInputField();
        weightField = new FormattedInputField();
        textArea = new InteractiveTextArea();
        JScrollPane textScroll = new JScrollPane(textArea);
        categoryCombo = new DbComboBox();
        // labels, texts and fields are matched by index, because the layout loop pairs labels[i]
        // with fields[i]; adding an input means extending all three.
        CustomLabel[] labels = new CustomLabel[6];
        String[] texts = {"Kriterium", "Text", "Min", "Max", "Gewichtung", "Kategorie"};
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new CustomLabel();
            labels[i].setText(texts[i]);
        }

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Bewertungs-Kriterien");

        toolBar.setPrintVisible(false);
        toolBar.setSearchVisible(false);
        toolBar.addPropertyChangeListener(new PropertyChangeHandler(this));
        tableScroll.setViewportView(criteriaTable);

        textArea.setColumns(20);
        textArea.setLineWrap(true);
        textArea.setRows(5);
        textArea.setWrapStyleWord(true);

        // One left-aligned display column, keyed on column 2 of the lookup's result set; fillItems
        // reads the source set just before it.
        categoryCombo.setColumnWidths(new int[] {10});
        categoryCombo.setAlignments(new char[] {'L'});
        categoryCombo.setColumns(1);
        categoryCombo.setKeyColumn(2);
        categoryCombo.setSource(categoryLookup.getResultSet());
        categoryCombo.fillItems();

        java.awt.Component[] fields = {criterionField, textScroll, minField, maxField, weightField, categoryCombo};
        GroupLayout form = new GroupLayout(formPanel);
        formPanel.setLayout(form);
        form.setAutoCreateGaps(true);
        form.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup labelColumn = form.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup fieldColumn = form.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup lines = form.createSequentialGroup();
        // Each line pairs a label with its input. Only the text area's scroll pane may grow
        // vertically (maximum Short.MAX_VALUE); the other inputs stay at their preferred height.
        for (int i = 0; i < fields.length; i++) {
            labelColumn.addComponent(labels[i]);
            fieldColumn.addComponent(fields[i], GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE);
            lines.addGroup(form.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(labels[i])
                .addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                              fields[i] == textScroll ? Short.MAX_VALUE : GroupLayout.PREFERRED_SIZE));
        }
        form.setHorizontalGroup(form.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn));
        form.setVerticalGroup(lines);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(toolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(toolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        pack();
    }

    void handleChange(PropertyChangeEvent event) {
        // Expects a non-null new value. "dataClose" closes whichever desktop frame is selected,
        // and the keyword still goes on to bindDataTable.
        String value = event.getNewValue().toString();
        if (value.equals("dataClose")) {
            try {
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException e) {
                logger.log(Level.INFO, "Uncaught exception", e);
            }
        }
        bindDataTable(this, toolBar, value, sortModel, criteriaTable, procedureCaller, rows);
    }

    @Override
    public int findColumn(String action) {
        // Any other action leaves procedureCaller untouched and returns 0.
        String procedure = action.equalsIgnoreCase("saveNew") ? "BWKRIT_I"
                : action.equalsIgnoreCase("save") ? "BWKRIT_U"
                : action.equalsIgnoreCase("delete") ? "BWKRIT_D" : null;
        if (procedure == null) return 0;
        procedureCaller.setProcedureName(procedure);
        procedureCaller.setParameterList(getLabel(action));
        procedureCaller.buildSql("SP");
        return procedureCaller.queryKey();
    }

    @Override
    public String getLabel(String action) {
        // Delete sends only the key of the selected row.
        if (action.equalsIgnoreCase("delete")) {
            return selectedValue(0).toString().trim();
        }
        // Parameters in order are key or null, criterion, text, min, max, weight and category,
        // with single quotes in the texts doubled. A new record Preis with text Gut, 1, 10, 0.5
        // and category 3 gives null,'Preis','Gut',1,10,0.5,3. A category key that is not an
        // Integer becomes null.
        String key = action.equalsIgnoreCase("save") ? selectedValue(0).toString().trim() : "null";
        Object category = categoryCombo.getSelectedKeyObject();
        return key + ",'" + criterionField.getText().trim().replace("'", "''") + "','"
                + textArea.getText().trim().replace("'", "''") + "',"
                + minField.getIntValue2() + "," + maxField.getIntValue2() + ","
                + weightField.getDoubleValue2() + "," + (category instanceof Integer ? category : "null");
    }

    /**
     * Reads the table's model at the selected view row, so a row must be selected.
     */
    private Object selectedValue(int column) {
        return criteriaTable.getModel().getValueAt(criteriaTable.getSelectedRow(), column);
    }

    @Override
    public void setColumnVisible(boolean newRecord, int key) {
        if (newRecord) {
            Vector row = new Vector();
            // Sized to the query's column count; writing index 7 needs at least eight columns.
            row.setSize(rowFactory.getColumnCount());
            fillValues(row);
            row.setElementAt(Integer.valueOf(key), 0);
            // rows.size() is read before addRow, so with 4 rows the new row stores 4 at column 7.
            row.setElementAt(Integer.valueOf(rows.size()), 7);
            sortModel.addRow(row);
            criteriaTable.selectLastRow();
        } else {
            // With eight columns the last view column is 7, the index into rows stored when the
            // row was created; that Vector is updated in place and then passed to setRow.
            int index = ((Integer) selectedValue(criteriaTable.getColumnCount() - 1)).intValue();
            Vector row = (Vector) rows.elementAt(index);
            fillValues(row);
            sortModel.setRow(row, index);
        }
    }

    /**
     * Stores typed values, Integer for min and max and Double for weight, which setEditing casts
     * back; the key and column 7 are left alone. A category key that is not an Integer is stored
     * as null, matching getLabel.
     */
    private void fillValues(Vector row) {
        row.setElementAt(criterionField.getText().trim(), 1);
        row.setElementAt(textArea.getText().trim(), 2);
        row.setElementAt(Integer.valueOf(minField.getIntValue2()), 3);
        row.setElementAt(Integer.valueOf(maxField.getIntValue2()), 4);
        row.setElementAt(Double.valueOf(weightField.getDoubleValue2()), 5);
        Object category = categoryCombo.getSelectedKeyObject();
        row.setElementAt(category instanceof Integer ? category : null, 6);
    }

    @Override
    public void setEditing(boolean editing) {
        // The casts need min, max and weight in the row as Integer, Integer and Double, as
        // fillValues stores them. With no selection, all inputs are cleared and the combo is set
        // to no key.
        if (editing && criteriaTable.getSelectedRow() >= 0) {
            criterionField.setText(String.valueOf(selectedValue(1)).trim());
            textArea.setText(selectedValue(2) == null ? "" : selectedValue(2).toString().trim());
            minField.setIntValue((Integer) selectedValue(3));
            maxField.setIntValue((Integer) selectedValue(4));
            weightField.setDoubleValue((Double) selectedValue(5));
            categoryCombo.selectByKey(selectedValue(6));
        } else {
            criterionField.setText("");
            textArea.setText("");
            minField.setText("");
            maxField.setText("");
            weightField.setText("");
            categoryCombo.selectByKey(null);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Receives changes from all six inputs registered in the constructor; restoreForm is
        // called with the toolbar only when hasChanges reports none.
        if (!hasChanges()) {
            restoreForm(true, toolBar);
        }
    }
}
