/*
 * Shows the rating categories read by a BwkatQuery in a sortable table beside an edit form for the
 * selected row's category name and info text, and writes changes through the stored procedures
 * BWKAT_I, BWKAT_U and BWKAT_D. The same rows vector backs the query result, the base table model
 * wrapped by sortModel, and direct lookups in setColumnVisible, which finds a row through the
 * value in the table's last column. Helper listeners use the package-visible categoryTable and
 * sortModel: header clicks sort, selection changes load the form via setEditing, and edits in the
 * form arrive in propertyChange. Toolbar event values are handled by onPropertyChange, which
 * passes each one on to the inherited bindDataTable.
 */
package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.BwkatQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.VectorTableModel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.InteractiveTextArea;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * findColumn runs a procedure with the parameter text from getLabel, and setColumnVisible copies
 * the form into a table row. For updates and deletes both read the selected row, so a row must be
 * selected.
 */
public class RatingCategoryFrame extends EditableInternalFrame implements PropertyChangeListener {
    /**
     * One command object is reused for every procedure call, and findColumn sets its name and
     * parameters each time.
     */
    private SqlCommand procedureCaller;
    private BwkatQuery rowFactory = new BwkatQuery();
    /**
     * Static, yet reassigned by each constructor call, so it stays null until the first frame is
     * built.
     */
    private static Logger logger;
    /**
     * Row vectors from the query, shared with dataModel; setColumnVisible edits them in place by
     * index.
     */
    private Vector rows;
    /**
     * Query column names; the constructor renames the first three for display.
     */
    private Vector columnNames;
    private AppConfig2 appContext;
    private VectorTableModel dataModel;
    /**
     * Sorting view over dataModel that is set as the table's model; package-visible so
     * HeaderClickListener7 can sort it.
     */
    SortableTableModel sortModel;
    private JScrollPane tableScroll;
    private JScrollPane descriptionScroll;
    private CustomLabel categoryLabel;
    private CustomLabel infoLabel;
    private InteractivePanel formPanel;
    private RecordNavigationPanel toolBar;
    /**
     * Package-visible so the header and selection listeners can reach it.
     */
    AutoSizeTable categoryTable;
    private InteractiveTextArea infoArea;
    private FormattedInputField categoryField;


    public RatingCategoryFrame() {
        //Unterliegendes Recordset
        rowFactory.loadResults();
        rows = rowFactory.getRows();
        columnNames = rowFactory.getColumnNames();
        // columnNames needs at least three entries or setElementAt throws
        // ArrayIndexOutOfBoundsException; column 3 keeps its query name.
        columnNames.setElementAt("Key", 0);
        columnNames.setElementAt("Kategorie", 1);
        columnNames.setElementAt("Info", 2);
        // The model is built on the same rows vector that setColumnVisible later indexes directly.
        dataModel = new VectorTableModel(rows, columnNames);
        appContext = AppConfig2.getInstance();
        procedureCaller = new SqlCommand();
        logger = Logger.getLogger(getClass().getName());
        //Listener zuweisen
        dataModel.addTableModelListener(new TableChangeForwarder3(this));
        sortModel = new SortableTableModel(dataModel);
        // initComponents creates categoryTable with a placeholder model, so the real model can
        // only be set after it returns.
        initComponents();
        categoryTable.setModel(sortModel);
        categoryTable.getTableHeader().addMouseListener(new HeaderClickListener7(this));
        //Symbolleiste initialisieren
        toolBar.getSelf().setTableModel(categoryTable);
        // Runs after setModel because the widths apply to the columns of the real model.
        configureColumns();
        //Zeilenselektion
        categoryTable.getSelectionModel().addListSelectionListener(new RowSelectionListener4(this));
        // With no rows there is nothing to select, and the form stays empty.
        if (!rows.isEmpty()) categoryTable.selectFirstRow();
        // Attached last, so the text set while loading the first row is not reported to
        // propertyChange.
        bindListeners();
    }

    private void initComponents() {
        toolBar = new RecordNavigationPanel();
        tableScroll = new JScrollPane();
        categoryTable = new AutoSizeTable();
        formPanel = new InteractivePanel();
        categoryLabel = new CustomLabel();
        categoryField = new FormattedInputField();
        infoLabel = new CustomLabel();
        descriptionScroll = new JScrollPane();
        infoArea = new InteractiveTextArea();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Bewertungs-Kategorien");

        toolBar.setPrintVisible(false);
        toolBar.setSearchVisible(false);
        toolBar.addPropertyChangeListener(new PropertyChangeRelay(this));

        // Placeholder only; the constructor replaces it with sortModel right after this method
        // returns.
        categoryTable.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        tableScroll.setViewportView(categoryTable);

        categoryLabel.setText("Kategorie");

        infoLabel.setText("Info");

        infoArea.setColumns(20);
        infoArea.setLineWrap(true);
        infoArea.setRows(5);
        infoArea.setWrapStyleWord(true);

        descriptionScroll.setViewportView(infoArea);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // -1 is GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is Short.MAX_VALUE:
        // labels keep their preferred width, while the field and the info area start at 191 and
        // grow with the panel.
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(categoryLabel, -2, -1, -2)
                        .addComponent(infoLabel, -2, -1, -2))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(descriptionScroll, -1, 191, 32767)
                        .addComponent(categoryField, -1, 191, 32767))
                    .addContainerGap())
        );
        // The label and the field share a baseline row; below it the info area starts 261 high and
        // grows, next to the info label and a gap that can stretch.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(categoryLabel, -2, -1, -2)
                        .addComponent(categoryField, -2, -1, -2))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(formPanelLayout.createSequentialGroup()
                            .addComponent(infoLabel, -2, -1, -2)
                            .addContainerGap(247, 32767))
                        .addComponent(descriptionScroll, -1, 261, 32767))
            ));

        GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentPaneLayout);
        // The table keeps a fixed width of 179 and the form panel takes the remaining width; the
        // toolbar stays at its preferred size.
        contentPaneLayout.setHorizontalGroup(
            contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentPaneLayout.createSequentialGroup()
                    .addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(toolBar, -2, -1, -2)
                        .addGroup(contentPaneLayout.createSequentialGroup()
                            .addComponent(tableScroll, -2, 179, -2)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(formPanel, -1, -1, 32767)))
                    .addContainerGap())
        );
        // The top gap of at least 15 can stretch and the group is trailing-aligned, so the table
        // (fixed at 288 high), the form and the toolbar below them sit at the bottom.
        contentPaneLayout.setVerticalGroup(
            contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, contentPaneLayout.createSequentialGroup()
                    .addContainerGap(15, 32767)
                    .addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(formPanel, -1, -1, 32767)
                        .addComponent(tableScroll, GroupLayout.Alignment.TRAILING, -2, 288, -2))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(toolBar, -2, -1, -2))
        );

        pack();
    }

    //Abarbeitung von PropertyChange-Events
    void onPropertyChange(PropertyChangeEvent event) {
        // The new value must not be null, because toString is called on it; the string is the
        // action name compared below.
        String value = event.getNewValue().toString();

        // dataClose closes whichever internal frame the desktop reports as selected.
        if (value.equals("dataClose")) {
            //Internes Frame schliessen falls auf "Schliessen" gedrückt
            //wurde
            try {
                //Aktuelles Fenster schliessen
                appContext.getDesktopPane().getSelectedFrame().setClosed(true);
            }
                catch (PropertyVetoException e) {
                // A vetoed close is only logged, and the action still goes on to bindDataTable.
                logger.log(Level.INFO, "Uncaught exception", e);
            }
        }
        // Every action value, dataClose included, is passed on together with the toolbar, sort
        // model, table, procedure command and rows.
        bindDataTable(this, toolBar, value, sortModel, categoryTable,
                        procedureCaller, rows);
    }

    /**
     * Führt die gespeicherte Prozedur zur gewählten Aktion aus
     *
     * @param action Art der Aktion(neu, speichern oder löschen)
     *
     * @return Ergebnis der Prozedur
     */
    @Override
    public int findColumn(String action) {
        // Stays 0 when the action matches none of the three names; matching ignores case, so SAVE
        // selects BWKAT_U.
        int result = 0;

        if (action.equalsIgnoreCase("saveNew")) {
            procedureCaller.setProcedureName("BWKAT_I");
            procedureCaller.setParameterList(getLabel(action));
            // Each branch sets the name and the parameters first, then builds with "SP" and runs,
            // and the int from queryKey becomes the result.
            procedureCaller.buildSql("SP");
            result = procedureCaller.queryKey();
        }

        if (action.equalsIgnoreCase("save")) {
            procedureCaller.setProcedureName("BWKAT_U");
            procedureCaller.setParameterList(getLabel(action));
            procedureCaller.buildSql("SP");
            result = procedureCaller.queryKey();
        }

        if (action.equalsIgnoreCase("delete")) {
            procedureCaller.setProcedureName("BWKAT_D");
            procedureCaller.setParameterList(getLabel(action));
            procedureCaller.buildSql("SP");
            result = procedureCaller.queryKey();
        }

        return result;
    }

    /**
     * Liefert die Parameterliste für das Aktualisieren, Löschen bzw. Anfügen
     *
     * @param action Art der Aktion(neu, speichern oder löschen)
     *
     * @return Liste der Parameter
     */
    @Override
    public String getLabel(String action) {
        // An action that matches none of the branches returns an empty string.
        String params = "";

        if (action.equalsIgnoreCase("delete")) {
            // The key comes from column 0 of the selected row, so a row must be selected; with
            // none, getSelectedRow is -1 and getValueAt fails.
            params = categoryTable.getModel().getValueAt(categoryTable
                            .getSelectedRow(), 0)
                                  .toString()
                                  .trim();
        }
        else if (action.equalsIgnoreCase("save")) {
            // Example: key 7, category Kid's and info ok give 7,'Kid''s','ok'; the text is trimmed
            // before escaping.
            params =
                categoryTable.getModel()
                                     .getValueAt(categoryTable.getSelectedRow(),
                                                 0)
                                     .toString()
                                     .trim() + ",'"
                    + escapeSql(categoryField.getText().trim()) + "','"
                    + escapeSql(infoArea.getText().trim()) + "'";
        }
        else if (action.equalsIgnoreCase("saveNew")) {
            // New records send the literal null as key, for example null,'Kid''s','ok'.
            params = "null,'" + escapeSql(categoryField.getText().trim()) + "','"
                    + escapeSql(infoArea.getText().trim()) + "'";
        }

        return params;
    }

    //Verdoppelt Hochkommas, damit Eingaben den SQL-String nicht aufbrechen
    private static String escapeSql(String value) {
        return value.replace("'", "''");
    }

    //Setzt die Werte in die Tabellenzeile
    @Override
    public void setColumnVisible(boolean newRecord, int index) {
        // setSize fills the vector with nulls up to the query's column count, which must be at
        // least 4 for fillValues to set elements 0 to 3.
        Vector vector = new Vector();
        vector.setSize(rowFactory.getColumnCount());

        if (newRecord) {
            fillValues(vector, newRecord, index);
            sortModel.addRow(vector);
            categoryTable.selectLastRow();
        }
        else {
            // For an update, the last column of the selected row must hold an Integer, and it
            // serves as the position in rows of the vector that is edited in place.
            int intValue =
                ((Integer) categoryTable.getModel().getValueAt(categoryTable
                            .getSelectedRow(), categoryTable.getColumnCount() - 1))
                .intValue();
            Vector vector1 = (Vector) rows.elementAt(intValue);
            fillValues(vector1, newRecord, index);
            // The vector is already changed in place; setRow lets sortModel report the update at
            // that same index.
            sortModel.setRow(vector1, intValue);
        }
    }


    /**
     * Columns 1 and 2 always come from the trimmed form text, each converted by rowFactory for its
     * column index.
     */
    void fillValues(Vector vector, boolean newRecord, int index) {
        vector.setElementAt(rowFactory.convertValue(categoryField.getText()
                                                                   .trim(), 1),
                            1);
        vector.setElementAt(rowFactory.convertValue(infoArea.getText().trim(),
                                                    2), 2);

        // Only new rows get the key in column 0. Column 3 gets rows.size() read before the row is
        // added, for example 5 with five existing rows, which is the position the row takes if it
        // is appended to rows.
        if (newRecord) {
            vector.setElementAt(rowFactory.convertValue(String.valueOf(index),
                                                        0), 0);
            vector.setElementAt(rowFactory.convertValue(String.valueOf(rows
                        .size()), 3), 3);
        }
    }

    @Override
    public void setEditing(boolean editing) {
        // Copies columns 1 and 2 of the selected model row into the form; both cells must be
        // non-null, since toString is called on them.
        if (editing) {
            categoryField.setText(categoryTable.getModel().getValueAt(categoryTable
                                                            .getSelectedRow(), 1)
                                                       .toString()
                                                       .trim());
            infoArea.setText(categoryTable.getModel().getValueAt(categoryTable
                                                   .getSelectedRow(), 2)
                                              .toString()
                                              .trim());
        }
        else {
            // With false, both fields are cleared.
            categoryField.setText("");
            infoArea.setText("");
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Fired by the category field and the info area; when hasChanges reports none, restoreForm
        // is applied with the toolbar.
        if (!hasChanges()) {
            restoreForm(true, toolBar);
        }
    }

    /**
     * Receives dataModel events from TableChangeForwarder3; the body is empty, so they have no
     * effect.
     */
    void onTableChanged(TableModelEvent event) {
    }

    /**
     * Both edit fields report to this frame's propertyChange.
     */
    private void bindListeners() {
        categoryField.addValueChangeListener(this);
        infoArea.addChangeListener(this);
    }

    /**
     * Only column 1 gets true and width 150; the key, the info column and the row-position column
     * get false and width 0, so only the category name is given width.
     */
    private void configureColumns() {
        categoryTable.setColumnWidth(0, false, 0);
        categoryTable.setColumnWidth(1, true, 150);
        categoryTable.setColumnWidth(2, false, 0);
        categoryTable.setColumnWidth(3, false, 0);
    }
}
