/*
 * Shows records from TransactionLoader in a sortable read-only table and can hand the chosen row
 * back to a caller. The constructor retitles the loader's columns, wraps the rows in a
 * VectorTableModel and a SortableTableModel, builds components in initLayout2, then sets widths
 * and renderers in initLayout. Button-panel commands reach handleEvent through
 * PropertyChangeRelay2, and presses reach handleDoubleClick through MouseRelay; both store the
 * selected row object in the ValueHolder from setSelectedItem and queue closeDialog. closeDialog
 * hides the dialog given to setDialog or, without one, closes the desktop's selected internal
 * frame.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.settings.LookupCache;
import de.dalridor.bis.query.TransactionLoader;
import de.dalridor.bis.render.AmountCellRenderer;
import de.dalridor.bis.render.BuySellCellRenderer;
import de.dalridor.bis.render.DecimalCellRenderer;
import de.dalridor.bis.render.DirectionCellRenderer;
import de.dalridor.bis.render.ReportFormats;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.DateTimeCellRenderer;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.ValueHolder;
import de.dalridor.ui.VectorTableModel;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class PositionListPanel extends EditPanel
        implements PropertyChangeListener {

    /**
     * Base model over rows and columnTitles; the table shows sortModel, which wraps this one.
     */
    private VectorTableModel tableModel;

    /**
     * Row data taken from the loader after load has run; handed to tableModel.
     */
    private Vector rows;

    /**
     * Column names from the loader, retitled in place by the constructor.
     */
    private Vector columnTitles;

    /**
     * Supplies rows and column names; refresh4 only forwards to its refresh.
     */
    private TransactionLoader store;

    /**
     * The table's actual model; ColumnHeaderSorter3 sorts it and both selection paths read row
     * objects from it, so selected row indices are rows of this model.
     */
    SortableTableModel sortModel;

    // die Abhängigkeiten
    private LookupCache settings = null;

    // Anzeige-Modus
    private int mode = 1;

    /**
     * Only when true does handleEvent act on a take-it command.
     */
    private boolean locked2 = false;

    /**
     * Must be set before a double click or take-it, or those handlers pass nothing back.
     */
    private ValueHolder selectedItem = null;

    // optionaler Dialog; ohne ihn wird der ausgewählte interne Frame geschlossen
    private JDialog dialog = null;

    // Anfang: Komponenten dieses Panels
    private JScrollPane scrollPane;
    /**
     * Navigation bar with every editing, print and search control hidden; its commands arrive in
     * handleEvent.
     */
    private RecordNavigationPanel buttonPanel;
    /**
     * Package-visible so ColumnHeaderSorter3 and SelectionChangeHandler2 can reach it.
     */
    AutoSizeTable resultTable;

    // Ende: Komponenten dieses Panels
    public PositionListPanel() {
        // prepare and then load run before rows and titles are read from the loader.
        store = new TransactionLoader();
        store.prepare();
        store.load();
        rows = store.getRows();
        columnTitles = store.getColumnNames();
        // Spaltentitel
        columnTitles.setElementAt("Depot-Nr.", 0);
        // Titles are set by position, so they depend on the loader's column order; setElementAt at
        // index 9 needs at least ten names or it throws.
        columnTitles.setElementAt("Dep.-Pos.-ID", 8);
        columnTitles.setElementAt("Buchung", 9);
        columnTitles.setElementAt("Long/Short", 1);
        columnTitles.setElementAt("Instr.-Id.", 2);
        columnTitles.setElementAt("Bezeichnung", 3);
        columnTitles.setElementAt("Akt. Bestand", 4);
        columnTitles.setElementAt("Anfangs-Bestand", 5);
        columnTitles.setElementAt("Kurs", 6);
        columnTitles.setElementAt("Buchungs-Datum", 7);
        // The retitled vectors feed the base model, which sortModel then wraps.
        tableModel = new VectorTableModel(rows, columnTitles);
        // Every change of the base model is passed to onTableChanged.
        tableModel.addTableModelListener(new TableModelRelay(this));
        sortModel = new SortableTableModel(tableModel);
        // initLayout2 creates resultTable and buttonPanel; all lines below use them and would hit
        // null if this call came later.
        initLayout2();
        // Replaces the four-column placeholder model that initLayout2 installed.
        resultTable.setModel(sortModel);
        resultTable.getTableHeader().addMouseListener(
                new ColumnHeaderSorter3(this));
        buttonPanel.getSelf().setTableModel(resultTable);
        buttonPanel.deleteButton.setVisible(false);
        buttonPanel.editButton.setVisible(false);
        buttonPanel.newButton.setVisible(false);
        buttonPanel.printButton.setVisible(false);
        // settings must be assigned before initLayout, whose configureRenderers reads format
        // labels from it.
        settings = LookupCache.getInstance();
        initLayout(); // zusätzliches Layout

        // select the first row if there is one
        resultTable.getSelectionModel().addListSelectionListener(
                new SelectionChangeHandler2(this));
        // The selection listener is already registered, so selecting the first row here fires it;
        // an empty result leaves no row selected.
        if (!rows.isEmpty()) {
            resultTable.selectFirstRow();
        }
    }

    /**
     * Restores the table selection through the button panel only when hasChanges reports nothing
     * pending; otherwise the event is ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (!hasChanges()) {
            restoreSelection(true, buttonPanel, resultTable);
        }
    } // end propertyChange

    /**
     * Widths are given by column index; column 1 keeps its default width, and column 10 gets 0
     * with the flag false, unlike all others.
     */
    void initLayout() {
        resultTable.setColumnWidth(0, true, 70);
        resultTable.setColumnWidth(8, true, 80);
        resultTable.setColumnWidth(9, true, 60);
        resultTable.setColumnWidth(2, true, 120);
        resultTable.setColumnWidth(3, true, 120);
        resultTable.setColumnWidth(4, true, 100);
        resultTable.setColumnWidth(5, true, 100);
        resultTable.setColumnWidth(6, true, 100);
        resultTable.setColumnWidth(7, true, 120);
        resultTable.setColumnWidth(10, false, 0);
        configureRenderers(); // Renderer & Format
    }

    /**
     * Takes the balance and amount formats from ReportFormats unless the lookup cache holds a
     * non-empty label, then sets renderers on columns 9, 1, 4, 5, 6 and 7, finding each column by
     * its header name.
     */
    private void configureRenderers() {
        String balanceFormat = ReportFormats.balanceFormat();
        String amountFormat = ReportFormats.amountFormat();
        String s1 = settings.getTopCategoryLabel();
        String s2 = settings.getTopPeriodLabel();
        // instanceof also fails on null, so a null or empty label keeps the ReportFormats default.
        if ((s1 instanceof String) && (s1.length() > 0)) {
            // vom Benutzer angepasstes Format
            balanceFormat = s1;
        }
        if ((s2 instanceof String) && (s2.length() > 0)) {
            // vom Benutzer angepasstes Format
            amountFormat = s2;
        }
        // Renderer: String
        resultTable.getColumn(resultTable.getColumnName(9)).setCellRenderer(
                new BuySellCellRenderer());
        resultTable.getColumn(resultTable.getColumnName(1)).setCellRenderer(
                new DirectionCellRenderer());
        // Renderer: Decimal
        resultTable.getColumn(resultTable.getColumnName(4))
                .setCellRenderer(
                        new AmountCellRenderer(balanceFormat));
        // Columns 4 and 5 share balanceFormat, while column 6 uses amountFormat.
        resultTable.getColumn(resultTable.getColumnName(5))
                .setCellRenderer(
                        new AmountCellRenderer(balanceFormat));
        resultTable.getColumn(resultTable.getColumnName(6))
                .setCellRenderer(
                        new DecimalCellRenderer(amountFormat));
        // Renderer: Date
        resultTable.getColumn(resultTable.getColumnName(7)).setCellRenderer(
                new DateTimeCellRenderer());
    }

    /**
     * Receives every base-model change through TableModelRelay; its body is empty.
     */
    void onTableChanged(TableModelEvent evt) {
    }

    /**
     * Called by SelectionChangeHandler2 whenever a row is selected; its body is empty in this
     * panel.
     */
    public void setEditing(boolean editing) {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initLayout2() {
        buttonPanel = new RecordNavigationPanel();
        scrollPane = new JScrollPane();
        resultTable = new AutoSizeTable();

        // The bar is made read-only, with edit, delete, new, print and search controls off.
        buttonPanel.setEditable(false);
        buttonPanel.setEditVisible(false);
        buttonPanel.setDeleteVisible(false);
        buttonPanel.setNewVisible(false);
        buttonPanel.setPrintVisible(false);
        buttonPanel.setSearchVisible(false);
        // Bar commands are delivered to handleEvent.
        buttonPanel.addPropertyChangeListener(new PropertyChangeRelay2(this));

        // Placeholder model only; the constructor swaps in sortModel right after this method
        // returns.
        resultTable.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // Clicks and presses on rows go to handleMouse and handleDoubleClick.
        resultTable.addMouseListener(new MouseRelay(this));
        scrollPane.setViewportView(resultTable);

        // The table stretches to fill all spare width and height, and the bar sits below it at its
        // preferred height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(scrollPane, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                                .addComponent(buttonPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>

    /**
     * Only the loader is told to refresh; this method touches neither the table nor its models.
     */
    public void refresh4() {
        store.refresh();
    }

    // reacts to the commands of the button panel
    void handleEvent(PropertyChangeEvent evt) {
        // The command is the text of the event's new value, so a null new value would throw here.
        String eventName = evt.getNewValue().toString();
        // A take-it is ignored unless the panel is locked, and without a selected row the dialog
        // closes without a selection.
        if (eventName.equals("take-it") && isLocked2()) {
            // The cast holds because the constructor set sortModel as the table model; row is a
            // view row, so the object comes back as sorted on screen.
            int row = resultTable.getSelectedRow();
            if (row >= 0 && selectedItem != null) {
                selectedItem.setValue(((SortableTableModel) resultTable.getModel()).getRowObject(row));
            }
            // invokeLater runs closeDialog after the current event has finished.
            SwingUtilities.invokeLater(new CloseDialogTask1(this));
        }
        if (eventName.equals("dataClose")) {
            SwingUtilities.invokeLater(new CloseDialogTask2(this));
        }
        // Runs after every command, including ones neither branch handles.
        buttonPanel.setNewRecord(false);
    }

    void handleMouse(MouseEvent evt) {
    }

    void handleDoubleClick(MouseEvent evt) {
        // Called on mousePressed, so the second press of a double click triggers this; a third
        // press reports count 3 and is ignored.
        if (evt.getClickCount() == 2) {
            int row = resultTable.getSelectedRow();
            // Without a selected row or a selectedItem nothing is passed back, but the dialog still closes.
            if (row >= 0 && selectedItem != null) {
                selectedItem.setValue(((SortableTableModel) resultTable.getModel())
                        .getRowObject(row));
            }
            // The close is queued even if nothing was passed back.
            SwingUtilities.invokeLater(new CloseDialogTask3(this));
        }
    }

    public void closeDialog() {
        try {
            // instanceof is false for null, so with no dialog set the internal-frame branch runs.
            if (dialog instanceof JDialog) {
                dialog.setVisible(false);
                dialog.dispose();
            } else {
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame()
                        .setClosed(true);
            }
        } catch (PropertyVetoException e1) {
            // A veto of the frame close lands here and is logged at SEVERE; the frame stays open.
            Logger.getLogger(PositionListPanel.class.getName()).log(Level.SEVERE,
                    null, e1);
        }
    }

    public JDialog getDialog() {
        return dialog;
    }

    public void setDialog(JDialog dialog) {
        this.dialog = dialog;
    }

    public boolean isLocked2() {
        return locked2;
    }

    /**
     * The take-it button is added on each call, whatever value is passed.
     */
    public void setLocked2(boolean locked2) {
        this.locked2 = locked2;
        buttonPanel.addTakeItButton();
    }

    public int getMode() {
        return mode;
    }

    /**
     * mode starts at 1 and is only stored and returned within this class.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the holder itself, not the row object written into it.
     */
    public Object getSelectedItem() {
        return selectedItem;
    }

    /**
     * The holder later receives a row object from sortModel.getRowObject.
     */
    public void setSelectedItem(ValueHolder selectedItem) {
        this.selectedItem = selectedItem;
    }

}
