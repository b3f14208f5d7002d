/*
 * Table panel that lists realized trades from a TradeQuery with German headers, fixed widths and
 * custom cell renderers, wrapped in a sortable model. The constructor loads the first result;
 * loadByIds and loadByFilter rerun the query, replace both models, reapply the layout and select
 * the first row. buildSelectionParams reads the selected row's depot, depot-position and
 * transaction ids from model columns 0, 22 and 23, and these drive the review windows, report
 * printing and result recalculation. Navigation-panel commands go through handlePropertyEvent;
 * there, delete only fills deletedRows, which findColumn later books row by row through the
 * buchen_d procedure.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.settings.LookupCache;
import de.dalridor.bis.settings.RecalcThread;
import de.dalridor.bis.query.ReferenzenQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.TradeQuery;
import de.dalridor.bis.render.AmountCellRenderer;
import de.dalridor.bis.render.ColoredNumberCellRenderer;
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

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Darstellung aller Nachbetrachtungen für einen Zeitraum
 */
public class TradeReviewTablePanel extends EditPanel implements PropertyChangeListener {

     /**
      * Unsorted model over rows, wrapped by tableModel; each reload replaces both.
      */
     private VectorTableModel rawModel;
     private Vector rows;
     private Vector columnNames;
     private TradeQuery tradeQuery;
     private SqlCommand procedure;
     /**
      * Sorting wrapper that is installed on resultTable and used by the print and selection code.
      */
     SortableTableModel tableModel;
     /**
      * Supplies optional format overrides for the quantity and price columns. It must be set
      * before initLayout runs, because configureRenderers reads it.
      */
     private LookupCache renderSettings = null;
     /**
      * Rows that reference the trade chosen for deletion, loaded by deleteSelected. Each element
      * should be a Vector whose first two entries are the depot and depot-position ids as
      * Integers.
      */
     private Vector deletedRows = null;
     /**
      * Review window opened by linkReview; while it is set, every setEditing call reloads it with
      * the current selection.
      */
     private DiaryFrame2 reviewPanel;
     private JScrollPane tableScroll;
     private JPopupMenu.Separator menuSeparator1;
     private JPopupMenu.Separator menuSeparator2;
     private JMenuItem openReviewItem;
     private JMenuItem printReviewItem;
     private JMenuItem linkReviewItem;
     private JMenuItem updateResultItem;
     private JMenuItem printTableItem;
     private RecordNavigationPanel buttonPanel;
    AutoSizeTable resultTable;
    JPopupMenu contextMenu;


    public TradeReviewTablePanel() {
        this.procedure = new SqlCommand();
        this.tradeQuery = new TradeQuery();
        // The query runs once here before any filter is applied, so the table starts with whatever
        // it returns without a where clause from this panel.
        this.tradeQuery.execute();
        this.rows = this.tradeQuery.getRowData();
        this.columnNames = this.tradeQuery.getColumnData();
        // Umbenennen

        this.columnNames.setElementAt("Depot-Nr.", 0);
        // Headers are replaced by position, so the query must return its columns in this fixed
        // order. There must be at least 25 columns, since initLayout also addresses index 24;
        // fewer throw ArrayIndexOutOfBoundsException. Column 18 keeps its query name. The result
        // header embeds the configured currency prefix, so a prefix X gives Ergebnis[X].
        this.columnNames.setElementAt("Dep.-Pos.-ID", 22);
        this.columnNames.setElementAt("Trans.-ID.", 23);
        this.columnNames.setElementAt("Long/Short", 1);
        this.columnNames.setElementAt("Instr.-Id.", 2);
        this.columnNames.setElementAt("Bezeichnung", 3);
        this.columnNames.setElementAt("Anzahl", 4);
        this.columnNames.setElementAt("EK-Datum/Zeit", 5);
        this.columnNames.setElementAt("EK-Gebühren", 6);
        this.columnNames.setElementAt("EK-Preis", 7);
        this.columnNames.setElementAt("VK-Datum/Zeit", 8);
        this.columnNames.setElementAt("VK-Gebühren", 9);
        this.columnNames.setElementAt("VK-Kurs", 10);
        this.columnNames.setElementAt("Ergebnis", 11);
        this.columnNames.setElementAt("Währung", 12);
        this.columnNames.setElementAt("Entry", 13);
        this.columnNames.setElementAt("Exit", 14);
        this.columnNames.setElementAt("Editor", 15);
        this.columnNames.setElementAt("Edit-Datum", 16);
        this.columnNames.setElementAt("Erstellungs-Datum", 17);
        this.columnNames.setElementAt("Ergebnis[" +
                AppConfig2.getInstance().getCurrencyPrefix()
                + "]", 19);
        this.columnNames.setElementAt("CRV-Init.", 20);
        this.columnNames.setElementAt("CRV-Real.", 21);
        // Every later model reuses this same columnNames vector, so the renamed headers survive
        // reloads.
        this.rawModel = new VectorTableModel(this.rows, this.columnNames);
        this.rawModel.addTableModelListener(
                new TableModelListener() { public void tableChanged(TableModelEvent evt) {
            onTableChanged(evt); }
            } );
        // The table displays and sorts only this wrapper; rawModel stays in query order.
        this.tableModel = new SortableTableModel(this.rawModel);
        this.initComponents();

        this.resultTable.setModel(this.tableModel);
        this.resultTable.getTableHeader().addMouseListener(new HeaderSortListener(this));
        this.buttonPanel.getSelf().setTableModel(this.resultTable);
        this.buttonPanel.setEditable(false);
        this.renderSettings = LookupCache.getInstance();

        // Must run after the real model is set, because widths and renderers are applied to that
        // model's columns by index.
        this.initLayout();
        this.resultTable.getSelectionModel().addListSelectionListener(
                new RowSelectionListener(this));
        this.resultTable.addMouseListener(new PopupTriggerListener(this));
        // On an empty result no row is selected, so buildSelectionParams returns an empty map
        // until the user selects a row.
        if (!this.rows.isEmpty()) {
            this.resultTable.selectFirstRow();
        }
    }


    /**
     * Änderungen am Status wahrnehmen
     * @param evt
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Called on status changes; restoreSelection is applied to the navigation panel and table
        // only while hasChanges reports false.
        if (!this.hasChanges()) {
            this.restoreSelection(true, this.buttonPanel, this.resultTable);
        }
    }

    /**
     * Layout für Tabelle aufbauen
     */
    void initLayout() {
        // Columns 0, 2 to 12 and 19 to 23 are passed true with widths from 80 to 120. Columns 13
        // to 18 and 24 are passed false with width 0. Column 1 is not set here.
        this.resultTable.setColumnWidth(0, true, 80);
        this.resultTable.setColumnWidth(22, true, 80);
        this.resultTable.setColumnWidth(23, true, 80);
        
        this.resultTable.setColumnWidth(2, true, 120);
        this.resultTable.setColumnWidth(3, true, 120);
        this.resultTable.setColumnWidth(4, true, 100);
        this.resultTable.setColumnWidth(5, true, 120);  // EK-Datum
        this.resultTable.setColumnWidth(6, true, 100);  // EK-Gebühren
        this.resultTable.setColumnWidth(7, true, 100);  // EK-Preis
        this.resultTable.setColumnWidth(8, true, 120);  // VK-Datum
        this.resultTable.setColumnWidth(9, true, 100);  // VK-Gebühren
        this.resultTable.setColumnWidth(10, true, 100); // VK-Kurs
        
        this.resultTable.setColumnWidth(11, true, 100);
        this.resultTable.setColumnWidth(12, true, 80);
        this.resultTable.setColumnWidth(13, false, 0);
        this.resultTable.setColumnWidth(14, false, 0);
        this.resultTable.setColumnWidth(15, false, 0);
        this.resultTable.setColumnWidth(16, false, 0);
        this.resultTable.setColumnWidth(17, false, 0);
        this.resultTable.setColumnWidth(18, false, 0);
        this.resultTable.setColumnWidth(19, true, 100); // Ergebnis[Währung]
        this.resultTable.setColumnWidth(20, true, 80);
        this.resultTable.setColumnWidth(21, true, 80);
        this.resultTable.setColumnWidth(24, false, 0);

        // Runs again on every reload, so the renderers are attached to the columns of the current
        // model.
        this.configureRenderers();
    }


    /**
     * ColumnRenderer setzen
     */
    private void configureRenderers() {
        // Starts from the report formats and replaces each one with the matching LookupCache label
        // when that label is non-empty. The first format governs quantity column 4, the second the
        // price columns 7 and 10.
        String pLBrFormat = ReportFormats.balanceFormat();
        String pLAkFormat = ReportFormats.amountFormat();
        String forLabel = this.renderSettings.getTopCategoryLabel();
        String akLabel = this.renderSettings.getTopPeriodLabel();
        if (forLabel instanceof String && forLabel.length() > 0) {
            pLBrFormat = forLabel;
        }
        if (akLabel instanceof String && akLabel.length() > 0) {
            pLAkFormat = akLabel;
        }
        // Each renderer is attached through the header text shown at that index. Results in
        // columns 11 and 19 get the colored renderer, and fees 6 and 9 and ratios 20 and 21 use
        // the default decimal format.
        this.resultTable.getColumn(this.resultTable.getColumnName(4)).setCellRenderer(
                new AmountCellRenderer(pLBrFormat));
        this.resultTable.getColumn(this.resultTable.getColumnName(1)).setCellRenderer(
                new DirectionCellRenderer());
        this.resultTable.getColumn(this.resultTable.getColumnName(5)).setCellRenderer(
                new DateTimeCellRenderer());
        this.resultTable.getColumn(this.resultTable.getColumnName(6)).setCellRenderer(
                new DecimalCellRenderer());
        this.resultTable.getColumn(this.resultTable.getColumnName(7)).setCellRenderer(
                new DecimalCellRenderer(pLAkFormat));
        this.resultTable.getColumn(this.resultTable.getColumnName(8)).setCellRenderer(
                new DateTimeCellRenderer());
        this.resultTable.getColumn(this.resultTable.getColumnName(9)).setCellRenderer(
                new DecimalCellRenderer());
        this.resultTable.getColumn(this.resultTable.getColumnName(10)).setCellRenderer(
                new DecimalCellRenderer(pLAkFormat));
        this.resultTable.getColumn(this.resultTable.getColumnName(11)).setCellRenderer(
                new ColoredNumberCellRenderer());
        this.resultTable.getColumn(this.resultTable.getColumnName(19)).setCellRenderer(
                new ColoredNumberCellRenderer());
        this.resultTable.getColumn(this.resultTable.getColumnName(20)).setCellRenderer(
                new DecimalCellRenderer());
        this.resultTable.getColumn(this.resultTable.getColumnName(21)).setCellRenderer(
                new DecimalCellRenderer());

    }


    void onTableChanged(TableModelEvent evt)
    {
    }

    /**
     * The ok flag is not consulted. When a linked review window exists, it is reloaded with the
     * selected trade's ids, or with an empty map if nothing is selected.
     */
    @Override
    public void setEditing (boolean ok) {
        // Bindungen aktualisieren ?
        if (this.reviewPanel instanceof DiaryFrame2) {
            // Gewählte Indices setzen
            HashMap selection = this.buildSelectionParams();
            if (selection instanceof HashMap) {
                this.reviewPanel.load(selection);
            }
        }
    }

    
    /**
     * Sets the three ids on the query, reruns it and rebuilds both models around the shared
     * renamed headers. On an empty result setEditing(false) refreshes a linked review window with
     * an empty selection.
     */
    public void loadByIds(Timestamp date, int inDepot, int inDepotPos, int inTrans) {
        this.tradeQuery.setDepotId(inDepot);
        this.tradeQuery.setDepotPosId(inDepotPos);
        this.tradeQuery.setTransactionId(inTrans);
        this.tradeQuery.execute();
        this.rows = this.tradeQuery.getRowData();
        // A fresh model replaces the old one; the header listener added by the constructor sorts
        // whichever model is current.
        this.rawModel = new VectorTableModel(this.rows, this.columnNames);
        this.tableModel = new SortableTableModel(this.rawModel);
        this.resultTable.setModel(this.tableModel);
        // Reapplies widths and renderers to the columns of the newly installed model.
        this.initLayout();
        // Refreshes the navigation buttons after the model swap.
        this.buttonPanel.updateButtonStates();
        if (!this.rows.isEmpty()) {
            this.resultTable.selectFirstRow();
        } else {
            this.setEditing(false);
        }
    }

    /**
     * Builds a where clause on tpl_exitdatum from optional start and end timestamps and an
     * optional depot number, then rebuilds the query and the models. The depot text is trimmed and
     * parsed, so " 0042 " becomes 42. Input that is only spaces, or not numeric, throws
     * NumberFormatException; a null inDepot throws NullPointerException. The empty string skips
     * the depot filter.
     */
    public void loadByFilter(String inDepot, Timestamp anfang, Timestamp ende) {
        String depotFilter = "";
        String depotKey = inDepot.isEmpty()
                ? inDepot
                : String.valueOf(Integer.parseInt(inDepot.trim()));
        if (!depotKey.isEmpty()) {
            depotFilter = " tpl_key_depot = " + depotKey + " and ";
        }
        // Both bounds are inclusive and compared against the timestamps' standard JDBC string
        // form. With depot 42 this yields where tpl_key_depot = 42 and (tpl_exitdatum >= 'start'
        // and tpl_exitdatum <= 'end').
        if (anfang instanceof Timestamp && ende instanceof Timestamp) {
            this.tradeQuery.setWhereClause(" where " + depotFilter + " (tpl_exitdatum >= '" + anfang.toString().trim() + "' and tpl_exitdatum <= '" + ende.toString().trim() + "')");
        }
        // Only a lower bound: every exit from the start onward matches.
        if (anfang instanceof Timestamp && !(ende instanceof Timestamp)) {
            this.tradeQuery.setWhereClause(" where " + depotFilter + " tpl_exitdatum >= '" + anfang.toString().trim() + "'");
        }
        // Only an upper bound, taken with its time of day, so exits later on that same day are
        // excluded unless the caller passes the end of the day.
        if (!(anfang instanceof Timestamp) && ende instanceof Timestamp) {
            String lastDayStr = ende.toString().trim();
            this.tradeQuery.setWhereClause(" where " + depotFilter + " tpl_exitdatum <= '" + lastDayStr + "'");
        }
        // Without either date only the depot filter applies; an empty inDepot then leaves no where
        // clause.
        if (!(anfang instanceof Timestamp) && !(ende instanceof Timestamp)) {
            this.tradeQuery.setWhereClause(depotKey.isEmpty() ? "" : " where tpl_key_depot = " + depotKey);
        }
        // The statement is rebuilt from the new clause before it is executed.
        this.tradeQuery.buildQuery();
        this.tradeQuery.execute();
        this.rows = this.tradeQuery.getRowData();
        this.rawModel = new VectorTableModel(this.rows, this.columnNames);
        this.tableModel = new SortableTableModel(this.rawModel);
        this.resultTable.setModel(this.tableModel);
        this.initLayout();
        this.buttonPanel.updateButtonStates();
        if (!this.rows.isEmpty()) {
            this.resultTable.selectFirstRow();
        } else {
            this.setEditing(false);
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */

    private void initComponents() {
        // Builds the context menu with three groups separated by lines: open, link and print
        // review, then recalculation, then table print or export. All texts come from the BisApp
        // resource bundle.
        this.contextMenu = new JPopupMenu();
        this.openReviewItem = new JMenuItem();
        this.linkReviewItem = new JMenuItem();
        this.printReviewItem = new JMenuItem();
        this.menuSeparator2 = new JPopupMenu.Separator();
        this.updateResultItem = new JMenuItem();
        this.menuSeparator1 = new JPopupMenu.Separator();
        this.printTableItem = new JMenuItem();
        this.buttonPanel = new RecordNavigationPanel();
        this.tableScroll = new JScrollPane();
        this.resultTable = new AutoSizeTable();
        
        ResourceBundle rs=ResourceBundle.getBundle("de/dalridor/language/BisApp");
        
        this.openReviewItem.setText(rs.getString("nachbetrachtung_oeffnen"));
        this.openReviewItem.setToolTipText(rs.getString("nachbetrachtung_mit_ausgewaehlten_trade_oeffnen"));
        this.openReviewItem.addActionListener(new CloseClickListener(this));
        this.contextMenu.add(this.openReviewItem);

        this.linkReviewItem.setText(rs.getString("mit_nachbetrachtung_verbinden"));
        this.linkReviewItem.setToolTipText(rs.getString("mit_nachbetrachtung_dynamisch_verbinden"));
        this.linkReviewItem.addActionListener(new ViewClickListener(this));
        this.contextMenu.add(this.linkReviewItem);

        this.printReviewItem.setText(rs.getString("nachbetrachtung_drucken"));
        this.printReviewItem.setToolTipText(rs.getString("trade_review_drucken"));
        this.printReviewItem.addActionListener(new PrintClickListener(this));
        this.contextMenu.add(this.printReviewItem);
        this.contextMenu.add(this.menuSeparator2);

        this.updateResultItem.setText(rs.getString("ergebnis_in_depot_standardwaehrung_aktualisieren"));
        this.updateResultItem.setToolTipText(rs.getString("ergebnis_in_depot_standardwaehrung_aktualisieren"));
        this.updateResultItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateResult(evt);
            }
        });
        this.contextMenu.add(this.updateResultItem);
        this.contextMenu.add(this.menuSeparator1);

        this.printTableItem.setText(rs.getString("tabelle_drucken_exportieren"));
        this.printTableItem.setToolTipText(rs.getString("die_in_der_tabelle_angezeigten_realisierten_positionen_drucken_exportieren"));
        this.printTableItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printTable(evt);
            }
        });
        this.contextMenu.add(this.printTableItem);

        // Among the optional navigation buttons only review stays visible; edit, new, print and
        // search are hidden.
        this.buttonPanel.setEditable(false);
        this.buttonPanel.setEditVisible(false);
        this.buttonPanel.setNewVisible(false);
        this.buttonPanel.setPrintVisible(false);
        this.buttonPanel.setReviewVisible(true);
        this.buttonPanel.setSearchVisible(false);
        // The navigation panel reports button actions as property changes whose new value names
        // the command.
        this.buttonPanel.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                handlePropertyEvent(evt);
            }
        });

        // The constructor replaces this empty 4 by 4 model with tableModel as soon as
        // initComponents returns.
        this.resultTable.setModel(new DefaultTableModel(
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
        this.tableScroll.setViewportView(this.resultTable);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The table's scroll pane takes all free space; the navigation panel sits below it at its
        // preferred height.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.tableScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addComponent(this.buttonPanel, GroupLayout.PREFERRED_SIZE, 419, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(this.tableScroll, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    private void handlePropertyEvent(PropertyChangeEvent evt) {
        // Only review is compared ignoring case. After the handling here, every command also goes
        // to bindDetailTable.
        String command = evt.getNewValue().toString();
        if (command.equals("dataClose")) {
            try {
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException e) {
                Logger.getLogger(getClass().getName()).log(Level.INFO, "Uncaught exception", e);
            }
        }
        // Delete only collects the referencing rows here; nothing is booked unless findColumn
        // later runs with delete.
        if (command.equals("delete") && this.resultTable.getSelectedRow() >= 0) {
            this.deleteSelected();
        }
        if (command.equalsIgnoreCase("review")) {
            // Each review command opens a new 800 by 600 review window. Unlike linkReview it is
            // not stored, so setEditing never updates it.
            DiaryFrame2 reviewFrame = new DiaryFrame2();
            reviewFrame.load(
                this.buildSelectionParams());
            AppConfig2.getInstance().showConfiguredFrame(
                    reviewFrame,
                    "Nachbetrachtung",
                    true, 800, 600, true, true, true, true);
        }

        this.bindDetailTable(this, this.buttonPanel, command, this.tableModel, this.resultTable, this.procedure, this.rows);
    }

    @Override
    public int findColumn(String id) {
        int result = 0;

        if (id.equalsIgnoreCase("delete")
                && this.deletedRows instanceof Vector
                && this.deletedRows.size() > 0) {
            int bookToStaple = 0;
            // Vor dem Löschen Frage nach Kopieren in STAPEL
            switch (JOptionPane.showConfirmDialog(this,
                         ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("GELOESCHTE_TRANSACTION_IN_STAPEL_KOPIEREN"),
                        ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("TRANSAKTION_KOPIEREN"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE)) {
                case JOptionPane.YES_OPTION: {
                    bookToStaple = 1;
                    break;
                }
                default: {
                    break;
                }
            }
            Iterator rowIt = this.deletedRows.iterator();
            while (rowIt.hasNext()) {
                Object curRow = rowIt.next();
                if (curRow instanceof  Vector) {
                    Vector addRec = (Vector) curRow;
                    Integer depotId = (Integer) addRec.get(0);
                    Integer depotPosId = (Integer) addRec.get(1);
                    Integer transId = (Integer) addRec.get(2);
                    String params = depotId.toString() +
                            "," +
                            depotPosId.toString() +
                            ",null, null, null, null, null, null, null, null, null, null, null, null, null, null," +
                            "null, null, null";
                    this.procedure.setProcedureName("buchen_d");
                        this.procedure.setParameterList(params + "," + bookToStaple);
                        this.procedure.buildSql("SP");
                        result =  this.procedure.queryKey();
                }
            }
        }

        // Listeners of transactionAction receive the procedure's return value as the new value,
        // against an old value of 0.
        if (result > 0) {
            this.firePropertyChange("transactionAction", 0, result);
        }
        return result;
    }

    /**
     * Same as the review command: opens an unlinked review window for the selected trade.
     */
    void openReview(ActionEvent evt) {
        DiaryFrame2 reviewFrame = new DiaryFrame2();
        reviewFrame.load(
            this.buildSelectionParams());
        AppConfig2.getInstance().showConfiguredFrame(
                reviewFrame,
                "Nachbetrachtung",
                true, 800, 600, true, true, true, true);
    }

    /**
     * Prints the review report for the selected trade; with no selection the parameter map is
     * empty.
     */
    void printReview(ActionEvent evt) {
        ReportFrame reportFrame =
               new ReportFrame("tradeRev.jasper", this.buildSelectionParams());
        AppConfig2.getInstance().showDialogFrame(reportFrame, null, true);
    }


    /**
     * Passes the sortable model shown in the table to the report, so the output follows the
     * current rows and their order.
     */
    private void printTable(ActionEvent evt) {
        ReportFrame reportFrame =
                new ReportFrame("tradeTable.jasper", this.resultTable.getModel());
        AppConfig2.getInstance().showDialogFrame(reportFrame, null, true);
    }

     /**
      * Ergebnis des selektierten Trades in einem eigenen Thread neu berechnen
      */

     private void updateResult(ActionEvent evt) {
         // The recalculation runs on a new thread for the selected ids. This call returns at once
         // and does not reload the table.
         new RecalcThread(this.buildSelectionParams()).start();
     }

    /**
     * Unlike openReview, keeps the window in reviewPanel so that setEditing keeps it in step with
     * later selections. A second call replaces the reference, and the earlier window is no longer
     * updated.
     */
    final void linkReview(ActionEvent evt) {
        // Eine neue Ansicht mit gewähltem Trade öffnen
        this.reviewPanel = new DiaryFrame2();
        this.reviewPanel.load(
            this.buildSelectionParams());
        AppConfig2.getInstance().showConfiguredFrame (
                    this.reviewPanel, "Nachbetrachtung (verbunden)",
                    true, 800, 600, true, true, true, true);

    }

    /**
     * Kopfdaten des aktuell selektierten Trades ermitteln
     * int Depot, int Depotpos, int Trans
     * @return aktuelle Daten in einem HashMap
     */
    private HashMap buildSelectionParams() {
        // Reads model columns 0, 22 and 23 of the selected row into the report key names. With no
        // selection (-1) the map stays empty. The table's row index is used directly on the
        // table's current model.
        HashMap params = new HashMap();
         // Daten vom gewählten Trade holen
        int anzRows = this.resultTable.getSelectedRow();
        // Stimmt die Auswahl ?
        if (anzRows != -1) {
           params.put("TPL_KEY_DEPOT",this.resultTable.getModel().getValueAt(anzRows, 0));
           params.put("TPL_KEY_DEPOTPOS",this.resultTable.getModel().getValueAt(anzRows, 22));
           params.put("TPL_KEY_TRANSACTIONS", this.resultTable.getModel().getValueAt(anzRows, 23));
        }
        return params;
    }
    

    /**
     * Returns the rows vector of the latest query itself, not a copy.
     */
    public Vector getRows(){
        return this.rows;
    }

    public void closeQuery() {
        this.tradeQuery.close();
    }

    /**
     * Loads the ReferenzenQuery rows for the selected trade's depot and depot-position ids into
     * deletedRows, then closes that query; findColumn consumes these rows. Both cells must hold
     * non-null Integers, or the cast or unboxing throws.
     */
    private void deleteSelected() {
        // Called only with a selected row.
        int depotId = (Integer)this.resultTable.getModel().getValueAt(this.resultTable.getSelectedRow(), 0);
        int depotPosId = (Integer)this.resultTable.getModel().getValueAt(this.resultTable.getSelectedRow(), 22);
        ReferenzenQuery refs = new ReferenzenQuery(depotId, depotPosId);
        refs.loadResults();
        this.deletedRows = refs.getRows();
        refs.closeResources();
    }
}
