/*
 * Shows the open positions loaded by TransactionLoader in a sortable table with a record
 * navigation panel and a right-click menu. Rows and column names from the loader feed a
 * VectorTableModel wrapped in a SortableTableModel; reloadData rebuilds that chain and reapplies
 * widths and renderers. Navigation commands reach handleCommand: "delete" first loads matching
 * references into selectedRows, which findColumn books through the stored procedure buchen_d.
 * Closing a position negates the selected holding and hands it to a TransactionPanel, in a sibling
 * tab or a new frame, through tasks queued on the Swing event thread.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.settings.LookupCache;
import de.dalridor.bis.query.ReferenzenQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.TransactionLoader;
import de.dalridor.bis.render.AmountCellRenderer;
import de.dalridor.bis.render.BuySellCellRenderer;
import de.dalridor.bis.render.DecimalCellRenderer;
import de.dalridor.bis.render.DirectionCellRenderer;
import de.dalridor.bis.render.ReportFormats;
import de.dalridor.bis.report.ReportFrame;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.DateTimeCellRenderer;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.VectorTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

public class DiaryPanel2 extends EditPanel implements PropertyChangeListener {

    private VectorTableModel dataModel; // der TableModel-Unterbau
    private java.util.Vector rows; // die in rows wird das Ergebnis abgelegt
    private java.util.Vector columnNames; // das sind unsere Spaltennamen
    private TransactionLoader transactionLoader; // Query-Klasse aus dem de.dalridor.bis.query
    private SqlCommand bookingService; // hierueber wird das Buchen geregelt
    /**
     * Replaced by reloadData, so code that holds this panel must read the field again rather than
     * keep an old reference.
     */
    SortableTableModel tableModel;
    private LookupCache settings = null;
    /**
     * Index of the tab selected when a position is opened or closed inside a JTabbedPane; 1 unless
     * setTabIndex changes it.
     */
    private int tabIndex = 1;
    /**
     * Reference rows found by the last "delete" command, each a Vector of transaction id, depot
     * position id and depot id; null until the first delete.
     */
    private Vector selectedRows = null;
    private JScrollPane scrollPane;
    private JPopupMenu.Separator firstSeparator;
    private JPopupMenu.Separator secondSeparator;
    private JMenuItem closePositionItem;
    private JMenuItem glattstellenItem;
    private JMenuItem printItem;
    private RecordNavigationPanel filterPanel;
    /**
     * Package-visible: OpenPositionTask and OpenTransactionDialogTask read the selected row
     * through its model.
     */
    AutoSizeTable table;
    JPopupMenu popupMenu;
    
    /**
     * Delegates with an empty string, which the main constructor treats as no filter and so never
     * passes to setFilter.
     */
    public DiaryPanel2() {
        this("");
    }
    
    /**
     * Erzeugt die Tabelle der offenen Positionen, optional gefiltert.
     */
    @SuppressWarnings("OverridableMethodCallInConstructor")
    public DiaryPanel2(String filterExpression) {

        bookingService = new SqlCommand();
        transactionLoader = new TransactionLoader();
        // The instanceof test doubles as a null check; null and empty filters both leave the
        // loader's filter untouched.
        if (filterExpression instanceof String) {
            if (!filterExpression.isEmpty()) {
                transactionLoader.setFilter(filterExpression);
            }
        }
        // Reset and load run before the column names are read, because the renames below index
        // into the vector that load produced.
        transactionLoader.reset();
        transactionLoader.load();
        rows = transactionLoader.getRows();
        columnNames = transactionLoader.getColumnNames();
        // The renames assume the query returns at least ten columns in this order; indices 0 to 9
        // get display headers, while column 10 keeps its query name and gets width 0 in
        // initLayout. setElementAt throws ArrayIndexOutOfBoundsException if fewer columns come
        // back.
        columnNames.setElementAt("Depot-Nr.", 0);
        columnNames.setElementAt("Dep.-Pos.-ID", 8);
        columnNames.setElementAt("Buchung", 9);
        columnNames.setElementAt("Long/Short", 1);
        columnNames.setElementAt("Instr.-Id.", 2);
        columnNames.setElementAt("Bezeichnung", 3);
        columnNames.setElementAt("Akt. Bestand", 4);
        columnNames.setElementAt("Anfangs-Bestand", 5);
        columnNames.setElementAt("Kurs", 6);
        columnNames.setElementAt("Buchungs-Datum", 7);
        dataModel = new VectorTableModel(rows, columnNames);
        // Only this first data model gets a DiaryTableListener; reloadData builds new models
        // without it, which changes nothing since onTableChanged is empty.
        dataModel.addTableModelListener(new DiaryTableListener(this));
        tableModel = new SortableTableModel(dataModel);

        // initComponents creates table, filterPanel and the popup menu, so every statement below
        // that uses them must come after it.
        initComponents();
        table.setModel(tableModel);
        table.getTableHeader().addMouseListener(new ColumnHeaderSorter(this));
        filterPanel.getSelf().setTableModel(table);
        filterPanel.setEditVisible(false);
        // settings must be set before initLayout, because setCellRenderers reads the category and
        // period labels from it.
        settings = LookupCache.getInstance();
        initLayout();
        table.getSelectionModel().addListSelectionListener(new SelectionChangeHandler(this));
        table.addMouseListener(new PopupMouseHandler(this));
        // With no rows there is nothing to select, so the table then starts without a selection.
        if (!rows.isEmpty()) {
            table.selectFirstRow();
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // When hasChanges reports pending edits the event is ignored; otherwise restoreSelection
        // reselects through the filter panel and the table.
        if (!hasChanges()) {
            restoreSelection(true, filterPanel, table);
        }
    }

    /**
     * Reloads on every call, so the same filter applied again shows bookings made since.
     */
    public void applyFilter(String filterExpression){
        // Unlike the constructor, any string is passed on, including an empty one, and the old
        // filter is overwritten before the reload.
        transactionLoader.setFilter(filterExpression);
        reloadData();
    }

    void initLayout() {
        // Column 1 is not sized here; the widths are set again whenever the table gets a new
        // model, which is why reloadData calls this method.
        table.setColumnWidth(0, true, 70);  // depot-nr
        table.setColumnWidth(8, true, 80);  // depot-pos-id
        table.setColumnWidth(9, true, 60);  // buchung
        table.setColumnWidth(2, true, 120); // instr.-Id.
        table.setColumnWidth(3, true, 120); // instr.-Bezeichnung
        table.setColumnWidth(4, true, 100);  // akt. bestand
        table.setColumnWidth(5, true, 100); // anfangs-bestand
        table.setColumnWidth(6, true, 100); // rate
        table.setColumnWidth(7, true, 120); // btime
        // Column 10 is the only one set with the flag false and a width of 0.
        table.setColumnWidth(10, false, 0);
        setCellRenderers();
    }

    /**
     * Die mit einer evtl. Buchungstransaktion korrespondierenden offenen
     * Position finden.
     */
    private void loadSelectedTransaction() {
        // Requires a selected row; column 0 (shown as Depot-Nr.) is passed as the transaction id
        // and column 8 as the depot position id.
        int transId = (Integer) table.getModel().getValueAt(table.getSelectedRow(), 0);
        int depPosId = (Integer) table.getModel().getValueAt(table.getSelectedRow(), 8);
        ReferenzenQuery findQuery = new ReferenzenQuery(transId, depPosId);
        findQuery.loadResults();
        selectedRows = findQuery.getRows();
        // selectedRows is assigned before closeResources, so the rows are fetched while the query
        // is still open.
        findQuery.closeResources();
    }

    /**
     * Bei der Aktion "delete" die zuvor ermittelten Referenzen ueber die
     * Prozedur buchen_d buchen; nach Rueckfrage werden sie zusaetzlich in den
     * Stapel kopiert.
     *
     * @param dialog die Aktion
     * @return das Ergebnis der letzten Buchung
     */
    @Override
    public int findColumn(String dialog) {
        // This local rows shadows the field of the same name; it holds the last queryKey result
        // and stays 0 when the action is not delete or no references were loaded.
        int rows = 0;
        if (dialog.equalsIgnoreCase("delete")) {
            if (selectedRows instanceof Vector) {
                if (selectedRows.size() > 0) {
                    int replyValue = 0;
                    // The question is asked once per call, before the loop, and its answer applies
                    // to every reference booked.
                    int reply = JOptionPane.showConfirmDialog(this,
                            ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("GELOESCHTE_TRANSACTION_IN_STAPEL_KOPIEREN"),
                            ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("TRANSAKTION_KOPIEREN"),
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE);
                    // Only Yes sets the flag to 1; No and closing the dialog both leave it 0,
                    // which is appended as the last procedure parameter.
                    switch (reply) {
                        case JOptionPane.YES_OPTION: {
                            replyValue = 1;
                            break;
                        }
                        case JOptionPane.NO_OPTION: {
                            break;
                        }
                    }
                    // Entries that are not Vectors are skipped.
                    for (Object o : selectedRows) {
                        if (o instanceof Vector) {
                            Vector val = (Vector) o;
                            Integer transactionId = (Integer) val.get(0);
                            Integer depotPosId = (Integer) val.get(1);
                            Integer depotId = (Integer) val.get(2);
                            // Example: transaction 12 and depot position 34 with Yes give the list
                            // "12,34,null, ... , null,1", the nulls filling the procedure's
                            // remaining parameters.
                            String parameterList = transactionId.toString()+","+depotPosId.toString()+",null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null";
                            bookingService.setProcedureName("buchen_d");
                            bookingService.setParameterList(parameterList + "," + replyValue);
                            bookingService.buildSql("SP");
                            // Each booking overwrites the previous result, so the caller only sees
                            // the return of the last reference.
                            rows = bookingService.queryKey();
                        }
                    }
                }
            }
        }
        return rows;
    }

    /**
     * Die renderer für die Anzeige der Tabellenwerte setzen
     */
    private void setCellRenderers() {
        // Defaults come from ReportFormats; a non-null, non-empty category label replaces the
        // balance format used by columns 4 and 5, and a non-empty period label replaces the rate
        // format of column 6.
        String balanceFormat = ReportFormats.balanceFormat();
        String rateFormat = ReportFormats.amountFormat();
        String categoryFormat = settings.getTopCategoryLabel();
        String periodFormat = settings.getTopPeriodLabel();
        if (categoryFormat instanceof String){
            if(categoryFormat.length()>0){
                balanceFormat = categoryFormat;
            }
        }
        if (periodFormat instanceof String){
            if(periodFormat.length()>0){
                rateFormat = periodFormat;
            }
        }
        // Columns are looked up by their header text, so these renderers depend on the renamed
        // headers: index 9 is Buchung, 1 Long/Short, 4 and 5 the holdings, 6 the rate and 7 the
        // booking date.
        table.getColumn(table.getColumnName(9)).setCellRenderer(new BuySellCellRenderer());
        table.getColumn(table.getColumnName(1)).setCellRenderer(new DirectionCellRenderer());
        table.getColumn(table.getColumnName(4)).setCellRenderer(new AmountCellRenderer(balanceFormat));
        table.getColumn(table.getColumnName(5)).setCellRenderer(new AmountCellRenderer(balanceFormat));
        table.getColumn(table.getColumnName(6)).setCellRenderer(new DecimalCellRenderer(rateFormat));
        table.getColumn(table.getColumnName(7)).setCellRenderer(new DateTimeCellRenderer());
    }

    /**
     * Receives events from DiaryTableListener; the body is empty, so table edits trigger nothing
     * here.
     */
    void onTableChanged(TableModelEvent e) {
    }

    @Override
    public void setEditing(boolean editing) {
    }

    public void reloadData() {
        // The null checks recreate the command and loader if missing; a recreated loader starts
        // without any filter set earlier.
        if (!(bookingService instanceof SqlCommand)){
            bookingService = new SqlCommand();
        }
        if (!(transactionLoader instanceof TransactionLoader)){
            transactionLoader = new TransactionLoader();
        }
        transactionLoader.reset();
        transactionLoader.load();
        rows = transactionLoader.getRows();
        // The column names from the constructor are reused, so the display headers and the header
        // lookups in setCellRenderers keep working; the loader's fresh column names are not read.
        dataModel = new VectorTableModel(rows, columnNames);
        tableModel = new SortableTableModel(dataModel);
        // initLayout runs after setModel so the columns of the new model get their widths and
        // renderers.
        table.setModel(tableModel);
        // The header sorter and the popup listener added by the constructor stay on the table.
        initLayout();
        filterPanel.updateButtonStates();
        // An empty result calls setEditing(false) instead of selecting; setEditing is empty in
        // this class, so that call has no effect here.
        if (!rows.isEmpty()) {
            table.selectFirstRow();
        } else {
            setEditing(false);
        }
    }

    private void initComponents() {

        // Builds the popup menu, the navigation panel, the table and the layout; the three menu
        // items get ActionRelay300, ActionRelay400 and ActionRelay500, each given this panel.
        popupMenu = new JPopupMenu();
        glattstellenItem = new JMenuItem();
        firstSeparator = new JPopupMenu.Separator();
        closePositionItem = new JMenuItem();
        secondSeparator = new JPopupMenu.Separator();
        printItem = new JMenuItem();
        filterPanel = new RecordNavigationPanel();
        scrollPane = new JScrollPane();
        table = new AutoSizeTable();

        glattstellenItem.setText("Glattstellen aus Selektion (Automatik)");
        glattstellenItem.setToolTipText("Inverse Transaktion aus Selektion erzeugen (Automatik)");
        glattstellenItem.addActionListener(new ActionRelay300(this));
        popupMenu.add(glattstellenItem);
        popupMenu.add(firstSeparator);

        closePositionItem.setText("Selektierte Position schließen (positionsbasierend)");
        closePositionItem.setToolTipText("Selektierte Position explizit schließen (positionsbasierend)");
        closePositionItem.addActionListener(new ActionRelay400(this));
        popupMenu.add(closePositionItem);
        popupMenu.add(secondSeparator);

        printItem.setText("Tabelle drucken/exportieren");
        printItem.setToolTipText("Die in der Tabelle angezeigten offenen Positionen drucken bzw. exportieren.");
        printItem.addActionListener(new ActionRelay500(this));
        popupMenu.add(printItem);

        // Of the buttons set here only New stays visible; edit, close-position, print, search and
        // save are hidden.
        filterPanel.setEditVisible(false);
        filterPanel.setGlattstellenVisible(false);
        filterPanel.setNewVisible(true);
        filterPanel.setPrintVisible(false);
        filterPanel.setSearchVisible(false);
        filterPanel.setSaveVisible(false);
        filterPanel.addPropertyChangeListener(new DiaryPropertyListener(this));

        // A four-by-four placeholder model; the constructor replaces it with the sortable model
        // right after initComponents returns.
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
        // Clicks reach onTableMouse, which is empty; the popup menu is attached separately by the
        // constructor through PopupMouseHandler.
        table.addMouseListener(new DiaryMouseAdapter(this));
        scrollPane.setViewportView(table);

        // The scroll pane takes all spare height and the navigation panel keeps its preferred
        // height underneath it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addComponent(filterPanel, GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    public void save() {
        // Persisting is left entirely to the loader; the table model is not reloaded afterwards.
        transactionLoader.save();
    }

    /**
     * The event's new value must not be null, because toString turns it into the action name and a
     * null value throws NullPointerException there.
     */
    void handleCommand(PropertyChangeEvent evt) {
        // Only the exact strings "dataClose", "delete" and "glattstellen" trigger local handling.
        // bindDetailTable is then called for every action.
        String action = evt.getNewValue().toString();
        if (action.equals("dataClose")) {
            try {
                // Closes whichever internal frame is selected on the desktop pane, not necessarily
                // the one holding this panel; a veto is only logged and handling continues to
                // bindDetailTable.
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Uncaught exception", ex);
            }
        }
        if (action.equals("delete")) {
            // The references must be loaded before bindDetailTable, so a delete handled there can
            // find them.
            loadSelectedTransaction();
        }
        if (action.equals("glattstellen")) {
            // The check and hand-off to a TransactionPanel happen before bindDetailTable sees the
            // same action.
            closeSelectedPosition();
        }
        bindDetailTable(this, filterPanel, action, tableModel, table, bookingService, rows);
    }

    void onTableMouse(MouseEvent e) {
    }

    /**
     * Zur Eingabetabelle (Parent) wechseln
     */
    private void openPositionView() {
        // Inside a JTabbedPane the tab at tabIndex is selected and, if it is a TransactionPanel,
        // filled later by OpenPositionTask; inside a plain JPanel a new frame is opened instead;
        // any other parent does nothing.
        Container parent = this.getParent();
        if (parent instanceof JTabbedPane) {
            JTabbedPane pane = (JTabbedPane) parent;
            pane.setSelectedIndex(this.getTabIndex());
            Component selectedTab = pane.getComponentAt(this.getTabIndex());
            if (selectedTab instanceof TransactionPanel) {
                try {
                    SwingUtilities.invokeLater(new OpenPositionTask(this, selectedTab));
                } catch (Exception ex) {
                    Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
                }
            }
        } else {
            if (parent instanceof JPanel) {
                SwingUtilities.invokeLater(new OpenTransactionDialogTask(this));
            }
        }
    }

    /**
     * Die gewählte Position glattstellen
     */
    private void closeSelectedPosition() {
        // Requires a selected row whose column 0 holds an Integer, column 2 a String, column 7 a
        // Timestamp and column 4 a Double; a null in column 4 fails when unboxed.
        int transId = (Integer) table.getModel().getValueAt(table.getSelectedRow(), 0);
        String instrId = (String) table.getModel().getValueAt(table.getSelectedRow(), 2);
        Timestamp bookingDate = (Timestamp) table.getModel().getValueAt(table.getSelectedRow(), 7);
        double factor = (Double) table.getModel().getValueAt(table.getSelectedRow(), 4);
        boolean ok = true;
        // sicherstellen, dass die selektierte Offene Position vor allen anderen für den gleichen Instr.-Id. liegt.
        for (int k = 0; k < table.getRowCount(); k++) {
            int currentId = (Integer) table.getModel().getValueAt(k, 0);
            String currentInstrId = (String) table.getModel().getValueAt(k, 2);
            // Example: if two rows share column 0 and instrument and the selected one was booked
            // later, the earlier row is found and the close is refused; selecting the earlier row
            // passes, and equal timestamps pass too because only a negative compareTo blocks.
            if (((transId == currentId) && (instrId.equals(currentInstrId)))) {
                Timestamp currentDate = (Timestamp) table.getModel().getValueAt(k, 7);
                if (currentDate.compareTo(bookingDate) < 0) {
                    ok = false;
                    break;
                }
            }
        }
        // Same target choice as openPositionView, but the tasks receive the id, instrument and
        // holding read above instead of reading the selection later.
        if (ok) {
            Container parent = this.getParent();
            if (parent instanceof JTabbedPane) {
                JTabbedPane pane = (JTabbedPane) parent;
                pane.setSelectedIndex(this.getTabIndex());
                Component selectedTab = pane.getComponentAt(this.getTabIndex());
                if (selectedTab instanceof TransactionPanel) {
                    try {
                        SwingUtilities.invokeLater(new UpdatePositionTask(this, selectedTab, transId, instrId, factor));
                    } catch (Exception ex) {
                        Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
                    }
                }
            } else {
                if (parent instanceof JPanel) {
                    SwingUtilities.invokeLater(new BookingTask(this, transId, instrId, factor));
                }
            }
        } else {
            try {
                // A refused close is reported through DuplicatePositionWarning, queued on the
                // event thread like the booking tasks.
                SwingUtilities.invokeLater(new DuplicatePositionWarning(this));
            } catch (Exception ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
            }
        }
    }

    /**
     * @return the tabIndex
     */
    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * @param tabIndex the tabIndex to set
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    void onCloseClicked(java.awt.event.ActionEvent evt) {
        closeSelectedPosition();
    }

    void onPrintClicked(java.awt.event.ActionEvent evt) {
        // The report gets the table's current model, so rows appear in the order that model
        // currently holds.
        ReportFrame report = new ReportFrame("offPosTable.jasper", table.getModel());
        AppConfig2.getInstance().showDialogFrame(report, null, true);

    }

    void onViewClicked(ActionEvent evt) {
        openPositionView();
    }
}
