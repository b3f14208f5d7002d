/*
 * Shows a table of trading transactions with an edit form above it, and turns form input into
 * calls to stored procedures that insert, update or delete transactions. Selecting a row copies
 * its columns into the form through setEditing. The inherited EditPanel flow calls back into
 * findColumn to check the input and run a procedure, then into setColumnVisible to mirror the
 * saved values back into the table row. baseRate and quoteRate come from the row or from the
 * instrument lookup and drive the profit and risk figures. bookingType, openPositionMode,
 * openPositionSelection and positionBooking carry a position-based booking from the context-menu
 * actions through to findColumn.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.settings.BisConstants;
import de.dalridor.bis.settings.LookupCache;
import de.dalridor.bis.combo.ChoiceComboBox;
import de.dalridor.bis.combo.NamedComboBox;
import de.dalridor.bis.combo.PurchaseComboBox;
import de.dalridor.bis.combo.SelectComboBox;
import de.dalridor.bis.combo.SixColumnComboBox;
import de.dalridor.bis.dbo.Measurement;
import de.dalridor.bis.lookup.CurrencyLookup;
import de.dalridor.bis.lookup.DepotLookup;
import de.dalridor.bis.lookup.OrderTypLookup;
import de.dalridor.bis.lookup.SignalLookup;
import de.dalridor.bis.lookup.StrategieLookup;
import de.dalridor.bis.query.ReferenceQuery;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.TransactionQuery;
import de.dalridor.bis.render.BuySellCellRenderer;
import de.dalridor.bis.render.DecimalCellRenderer;
import de.dalridor.bis.render.ReportFormats;
import de.dalridor.bis.render.TradeTypeCellRenderer;
import de.dalridor.bis.report.ReportFrame;
import de.dalridor.bis.data.SecurityQuery;
import de.dalridor.bis.stamm.DlgWpSuche;
import de.dalridor.bis.stamm.SecuritySearchFrame;
import de.dalridor.bis.util.DlgCheckerInfo;
import de.dalridor.branding.Branding;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.omUtil.DateValidator;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.ActionButton;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.BrandedIcon;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.DateTimeCellRenderer;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.KeyModel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.TimeSpinner;
import de.dalridor.ui.ValueHolder;
import de.dalridor.ui.VectorTableModel;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

/**
 * Edit panel for transactions: the table rows come from TransactionQuery, the form fields map onto
 * fixed row columns (0 key, 1 depot, 2 instrument id, 3 name, 4 buy/sell, 5 quantity, 6 timestamp,
 * 7 price, 8 fee, 9 currency, 10 initial stop, 11 target, 12 trailing stop, 13 strategy, 14
 * signal, 15 order type, 16 comment, 20 and 21 rates, 22 to 24 status ids, 25 booking type), and
 * the panel listens to its own value-change sources.
 */
public class TransactionPanel extends EditPanel implements PropertyChangeListener {

    /**
     * Property name fired by findColumn after a procedure call returns a positive key; the old
     * value is always 0 and the new value is that key.
     */
    public static final String TRANSACTION_ACTION = "transactionAction";
    public static final int BUY_TYPE = 0;
    public static final int SELL_TYPE = 1;
    private static final long serialVersionUID = 1L;
    private VectorTableModel tableModel;
    /**
     * Row vectors backing tableModel; setColumnVisible indexes into this vector with the index
     * stored in a row's last column, so it must be the same vector the current model was built
     * from.
     */
    private Vector rows;
    /**
     * Column header vector taken from the query and renamed in place by initColumnHeaders;
     * loadTransactions and loadTransactionsByDateRange reuse it for each new model.
     */
    private Vector columnNames;
    private TransactionQuery transactionQuery;
    /**
     * Shared procedure caller: findColumn sets its procedure name and parameter list before each
     * call, so the values from one action stay set until the next action overwrites them.
     */
    private SqlCommand procedureCaller;
    /**
     * The sortable TABLE MODEL
     */
    SortableTableModel transactionTableModel;
    /**
     * The lookup model for Depot Numbers
     */
    private DepotLookup depotModel;
    /**
     * The lookup model for Currencies
     */
    private CurrencyLookup currencyModel;
    private StrategieLookup strategyModel;
    private SignalLookup signalModel;
    private OrderTypLookup tradeTypeModel;
    /**
     * Date that reset puts into the date field; set by loadTransactions, and replaced by the
     * current timestamp in reset while it is still null.
     */
    private Timestamp transactionDate;
    private SecuritySearchFrame searchModel;
    /**
     * 0 => normal mode, 1 => review mode
     */
    private int postReviewMode = 0;
    /**
     * Cleared by setData while it swaps the model and selects the first row, so propertyChange
     * does not click the edit or new button in reaction to those programmatic changes.
     */
    private boolean listenersEnabled = true;
    KeyModel searchHelper;
    /**
     * Depot combo index that reset selects for a new record; updated by rememberDepotIndex when
     * the depot combo loses focus with unsaved changes, or set from outside.
     */
    private int savedDepotIndex = 0;
    /**
     * Instrument id of the last record loaded into the form by setEditing; reset prefills it and
     * looks it up again, so a new entry starts with the instrument of the previously selected row.
     */
    private String savedInstrumentId = "";
    /**
     * baseRate and quoteRate scale profit and risk in updateRatios as quantity * difference *
     * quoteRate / baseRate; both start at 1.0, are set from columns 20 and 21 by setEditing, or
     * from the security lookup.
     */
    private double baseRate = 1.0;
    private double quoteRate = 1.0;
    /**
     * 0 makes findColumn call the procedure "buchen" for saveNew, 1 makes it call
     * "buchen_position"; startNewPosition and selectOpenPosition set 1, copyTransaction and
     * handleFrameEvent put it back to 0.
     */
    private int bookingType = 0;
    /**
     * -1 until a position action runs; selectOpenPosition sets 0 (close the chosen position) and
     * startNewPosition sets 1; only mode 0 makes findColumn read the selected position row and
     * check the quantity.
     */
    private int openPositionMode = -1;
    /**
     * Holder handed to the open-position dialog; after that dialog returns, its value is the
     * chosen row vector, with depot key at 0, instrument id at 2, available quantity at 4 and
     * position key at 8.
     */
    private ValueHolder openPositionSelection;
    /**
     * While true, handleFrameEvent keeps bookingType at its position-based value; cleared by a
     * "cancel" action and after a successful procedure call in findColumn.
     */
    private boolean positionBooking = false;
    /**
     * Position key found by refreshView when the selected transaction and one position reference
     * each other exactly once, else -1; findColumn passes it as the last parameter of "buchen_u".
     */
    private int selectedPositionKey = -1;
    private ActionButton searchButton;
    private JPanel formPanel;
    private JScrollPane tableScrollPane;
    private JPopupMenu.Separator popupSeparatorTop;
    private JPopupMenu.Separator popupSeparatorBottom;
    private NamedComboBox marketStatusCombo;
    private ChoiceComboBox mentalStatusCombo;
    private JMenuItem closePositionItem;
    private JMenuItem buyFromSelectionItem;
    private JMenuItem openPositionItem;
    private JMenuItem printItem;
    private JMenuItem sellFromSelectionItem;
    private DbComboBox depotCombo;
    private SelectComboBox orderTypeCombo;
    private DbComboBox signalCombo;
    private DbComboBox strategyCombo;
    private PurchaseComboBox buySellCombo;
    private DbComboBox currencyCombo;
    private InteractivePanel mainPanel;
    private CustomLabel riskLabel;
    private CustomLabel orderTypeLabel;
    private CustomLabel timeFrameLabel;
    private CustomLabel marketStatusLabel;
    private CustomLabel mentalStatusLabel;
    private CustomLabel spacerLabel1;
    private CustomLabel trailingStopLabel;
    private JLabel emptyLabel;
    private CustomLabel chanceLabel;
    private CustomLabel dateLabel;
    private CustomLabel depotLabel;
    private CustomLabel feeLabel;
    private CustomLabel initialStopLabel;
    private CustomLabel instrumentLabel;
    private CustomLabel commentLabel;
    private CustomLabel priceLabel;
    private CustomLabel spacerLabel2;
    private CustomLabel signalLabel;
    private CustomLabel strategyLabel;
    private CustomLabel buySellLabel;
    private CustomLabel currencyLabel;
    private RecordNavigationPanel tableToolbar;
    AutoSizeTable transactionTable;
    private FormattedInputField quantityField;
    private FormattedInputField trailingStopField;
    private FormattedInputField chanceRatioField;
    private FormattedInputField profitField;
    private DatePickerPanel dateField;
    private FormattedInputField feeField;
    private FormattedInputField initialStopField;
    FormattedInputField instrumentIdField;
    private FormattedInputField priceField;
    private FormattedInputField targetPriceField;
    private FormattedInputField riskField;
    private TimeSpinner timeField;
    private CustomLabel spacerLabel3;
    private HtmlEditorPanel commentEditor;
    JPopupMenu contextMenu;
    private JTextField instrumentNameField;
    private SixColumnComboBox timeFrameCombo;

    /**
     * Creates the transaction panel
     */
    public TransactionPanel() {
        // Construction order matters: the query must be loaded before its column names are
        // renamed, components must exist before combos are populated, and the real model must be
        // set before column widths and renderers are applied.
        procedureCaller = new SqlCommand();

        // Loads with whatever keys the query starts with; loadTransactions and
        // loadTransactionsByDateRange later reload with filters.
        transactionQuery = new TransactionQuery();
        transactionQuery.load();
        rows = transactionQuery.getRows();
        columnNames = transactionQuery.getColumnNames();

        // Renames headers in the query's own column vector before the model is built, so the table
        // shows the renamed headers from its first paint.
        initColumnHeaders();

        tableModel = new VectorTableModel(rows, columnNames);
        // The listener is attached only to this first model; later models built in setData and the
        // load methods are created without it.
        tableModel.addTableModelListener(new PositionViewTableListener(this));
        transactionTableModel = new SortableTableModel(tableModel);

        searchHelper = new KeyModel();

        searchHelper.addChangeListener(new PropertyChangeRelay(this));

        initComponents();

        // Filled after initComponents has created the combos and before initLayout registers this
        // panel as their value-change listener, so loading their items cannot reach
        // propertyChange.
        buySellCombo.populate();
        orderTypeCombo.populate();
        timeFrameCombo.load();
        mentalStatusCombo.populate();
        marketStatusCombo.load();

        // Message the procedure caller uses when deleting fails because the transaction is already
        // linked to another one in a trade.
        procedureCaller.setDeleteErrorMessage("Die Transaktion kann nicht gelöscht werden, da sie bereits \n"
                + "mit einer anderen Transaktion zu einem Trade verknüpft wurde! \n"
                + "Bitte löschen Sie zunächst die andere Transaktion,\n"
                + " oder alternativ den betreffenden Trade im Fenster \"Realisierte Positionen\"!");

        // Replaces the placeholder model set in initComponents; the header mouse listener added
        // next works on this sortable model.
        transactionTable.setModel(transactionTableModel);
        transactionTable.getTableHeader().addMouseListener(new TableHeaderSortMouseAdapter(this));
        // Registers this panel as value-change listener on the strategy, signal, order type,
        // comment, stop, target, status and time frame fields, which makes propertyChange react to
        // edits there.
        initLayout();

        tableToolbar.getSelf().setTableModel(transactionTable);

        // Column indices used here refer to the transaction query layout, so this call has to
        // follow setModel.
        configureColumns();

        transactionTable.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
        tableScrollPane.addMouseListener(new PopupMouseAdapter(this));
        transactionTable.addMouseListener(new PopupTriggerMouseAdapter(this));

        // Selecting the first row fills the form through the selection listener; with no rows the
        // form is cleared explicitly instead.
        if (!rows.isEmpty()) {
            transactionTable.selectFirstRow();
        } else {
            setEditing(false);
        }

        // The comment pane stays read-only until handleFrameEvent or a new-record action makes it
        // editable for "change" or "new".
        commentEditor.getTextPane().setEditable(false);

        commentEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());

        commentEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        commentEditor.setImageUrl(AppConfig.defaultImagePath);
        commentEditor.setImageFolder(AppConfig.clipboardDir);

        // Set focus traversal order
        setFocusTraversalPolicy(OmUtil.createFocusPolicy(new JComponent[]{
                    depotCombo,
                    instrumentIdField,
                    dateField.getDateSpinner().getEditorComponent(),
                    timeField.getTextField2(),
                    buySellCombo,
                    quantityField,
                    orderTypeCombo,
                    feeField,
                    priceField,
                    targetPriceField,
                    initialStopField,
                    trailingStopField,
                    marketStatusCombo,
                    mentalStatusCombo,
                    strategyCombo,
                    signalCombo,
                    timeFrameCombo,
                    commentEditor.getTextPane()
                }));
        // Focus cycles through the listed components in form order, from the depot combo to the
        // comment text pane and back.
        setFocusCycleRoot(true);
    }

    /**
     * Schedules an update on the event dispatch thread
     *
     * @param propertyChangeEvent
     */
    public void scheduleRefresh(PropertyChangeEvent propertyChangeEvent) {
        // The event is ignored; a TextFieldUpdateTask is queued with invokeLater so the update
        // runs on the event dispatch thread after the current event finishes.
        SwingUtilities.invokeLater(new TextFieldUpdateTask(this));
    }

    /**
     * Overwrites headers by position in the query's column vector, so that vector must have at
     * least 26 entries; columns not named here keep the names the query gave them.
     */
    private void initColumnHeaders() {
        columnNames.setElementAt("Trans.-ID.", 0);
        columnNames.setElementAt("Depot-Nr.", 1);
        columnNames.setElementAt("Instr.-Id.", 2);
        columnNames.setElementAt("Kauf/Verkauf", 4);
        // Columns 5, 6 and 11 get empty headers, so they share one identifier and setCellRenderers
        // has to address them by index rather than by name.
        columnNames.setElementAt("", 5);
        columnNames.setElementAt("", 6);
        columnNames.setElementAt("Kurs", 7);
        columnNames.setElementAt("Gebühren", 8);
        columnNames.setElementAt("Währung", 9);
        columnNames.setElementAt("Initial-Stop", 10);
        columnNames.setElementAt("", 11);
        columnNames.setElementAt("Trail.-Stop", 12);
        columnNames.setElementAt("Strategie", 13);
        columnNames.setElementAt("Signal", 14);
        columnNames.setElementAt("Order-Typ", 15);
        columnNames.setElementAt("Kommentar", 16);
        columnNames.setElementAt("Buchung", 25);
        columnNames.setElementAt("Bezeichnung", 3);
    }

    void onTableModelChanged(TableModelEvent event) {
    }

    /**
     * Each call adds one more registration; it runs once from the constructor.
     */
    void initLayout() {
        strategyCombo.addValueChangeListener(this);
        signalCombo.addValueChangeListener(this);
        orderTypeCombo.addValueChangeListener(this);
        commentEditor.addInteractiveListener(this);
        initialStopField.addValueChangeListener(this);
        targetPriceField.addValueChangeListener(this);
        trailingStopField.addValueChangeListener(this);
        marketStatusCombo.addValueChangeListener(this);
        mentalStatusCombo.addValueChangeListener(this);
        timeFrameCombo.addValueChangeListener(this);
    }

    /**
     * Columns 2, 3 and 6 get a width of 120; columns 17 to 24 and 26 get width 0, yet their values
     * stay in the model and are still read by setEditing and setColumnVisible.
     */
    void configureColumns() {
        transactionTable.setColumnWidth(2, true, 120);
        transactionTable.setColumnWidth(3, true, 120);
        transactionTable.setColumnWidth(6, true, 120);

        transactionTable.setColumnWidth(17, false, 0);
        transactionTable.setColumnWidth(18, false, 0);
        transactionTable.setColumnWidth(19, false, 0);
        transactionTable.setColumnWidth(20, false, 0);
        transactionTable.setColumnWidth(21, false, 0);
        transactionTable.setColumnWidth(22, false, 0);
        transactionTable.setColumnWidth(23, false, 0);
        transactionTable.setColumnWidth(24, false, 0);
        transactionTable.setColumnWidth(26, false, 0);

        // Renderers are set again after each width setup because every model swap goes through
        // this method.
        setCellRenderers();
    }

    /**
     * Reads price, initial stop and target from the form and fills the chance/risk ratio, the
     * profit at target and the risk at stop; each output is blanked when one of its inputs is 0.
     */
    private void updateRatios() {
        double v1 = priceField.getDoubleValue2();
        double v2 = initialStopField.getDoubleValue2();
        double v3 = targetPriceField.getDoubleValue2();

        // A zero in any of the three inputs disables and blanks the ratio field and resets it to
        // the profit field's color and a plain font.
        if (v1 == 0 || v2 == 0 || v3 == 0) {
            chanceRatioField.setForeground(profitField.getForeground());
            chanceRatioField.setFont(chanceRatioField.getFont().deriveFont(Font.PLAIN));
            chanceRatioField.setEnabled(false);
            chanceRatioField.setText("");
        } else {
            // Reward over risk per unit: price 100, stop 90 and target 130 give (130 - 100) / (100
            // - 90) = 3.0, which colorChanceRatio shows in green.
            double v4 = (v3 - v1) / (v1 - v2);

            chanceRatioField.setDoubleValue(new Double(v4));
            colorChanceRatio(v4);
            chanceRatioField.setFont(chanceRatioField.getFont().deriveFont(Font.BOLD));
        }

        double quantity = quantityField.getDoubleValue2();

        if (quantity == 0 || v1 == 0 || v3 == 0) {
            profitField.setText("");
        } else {
            // Example: quantity 10, price 100, target 130, quoteRate 1 and baseRate 1 give 10 * 30
            // * 1 / 1 = 300; with quoteRate 2 the profit is 600.
            double v5 = quantity * (v3 - v1) * quoteRate / baseRate;

            profitField.setDoubleValue(new Double(v5));
        }

        if (quantity == 0 || v1 == 0 || v2 == 0) {
            riskField.setText("");
        } else {
            // Same scaling as the profit: quantity 10, price 100 and stop 90 give 10 * 10 = 100 at
            // rates of 1; a stop above the price gives a negative value.
            double v6 = quantity * (v1 - v2) * quoteRate / baseRate;

            riskField.setDoubleValue(new Double(v6));
        }
    }

    /**
     * Enables the ratio field and colors it by bands: below 1 red, from 1 up to but not including
     * 2 amber, 2 and above green; for example 0.5 is red, 1.5 amber and 3.0 green.
     */
    private void colorChanceRatio(double ratio) {
        chanceRatioField.setEnabled(true);

        // A negative ratio, such as a target below the price on a long entry, falls into the red
        // band too.
        if (ratio < 1) {
            chanceRatioField.setForeground(BisConstants.COLOR_RED);
        } else if ((ratio >= 1) && (ratio < 2)) {
            chanceRatioField.setForeground(BisConstants.COLOR_AMBER);
        } else if (ratio >= 2) {
            chanceRatioField.setForeground(BisConstants.COLOR_GREEN);
        }

        chanceRatioField.repaint();
    }

    /**
     * Set cell renderer
     */
    private void setCellRenderers() {
        // Quantity column 5 uses the balance format and the price and stop columns use the amount
        // format; a non-empty label from LookupCache replaces either format, and an empty or null
        // label keeps the ReportFormats default.
        String monetary = ReportFormats.balanceFormat();
        String quantity = ReportFormats.amountFormat();
        String monetary2 = LookupCache.getInstance().getTopCategoryLabel();
        String quantity2 = LookupCache.getInstance().getTopPeriodLabel();

        // The instanceof test is false for null, so a null cache value keeps the default pattern.
        if (monetary2 instanceof String && monetary2.length() > 0) {
            monetary = monetary2;
        }

        if (quantity2 instanceof String && quantity2.length() > 0) {
            quantity = quantity2;
        }

        // Columns with unique headers are found by name through getColumnName; columns 5, 6 and 11
        // share the empty header and are taken from the column model by index.
        transactionTable.getColumn(transactionTable.getColumnName(4)).setCellRenderer(new TradeTypeCellRenderer());
        // Column 6 holds the combined date and time of the transaction.
        transactionTable.getColumnModel().getColumn(6).setCellRenderer(new DateTimeCellRenderer());
        transactionTable.getColumnModel().getColumn(5).setCellRenderer(new DecimalCellRenderer(monetary));
        transactionTable.getColumn(transactionTable.getColumnName(7)).setCellRenderer(new DecimalCellRenderer(quantity));
        transactionTable.getColumn(transactionTable.getColumnName(8)).setCellRenderer(new DecimalCellRenderer());
        transactionTable.getColumn(transactionTable.getColumnName(10)).setCellRenderer(new DecimalCellRenderer(quantity));
        transactionTable.getColumnModel().getColumn(11).setCellRenderer(new DecimalCellRenderer(quantity));
        transactionTable.getColumn(transactionTable.getColumnName(12)).setCellRenderer(new DecimalCellRenderer(quantity));
        transactionTable.getColumn(transactionTable.getColumnName(25)).setCellRenderer(new BuySellCellRenderer());
    }

    /**
     * Unless there are unsaved changes, clicks the edit button if a row is
     * selected, otherwise the new button
     *
     * @param propertyChangeEvent
     */
    @Override
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        // Called by the value-change sources registered in initLayout: as soon as one of them
        // changes while the form has no unsaved changes, the panel switches into edit mode by
        // clicking edit for a selected row, or new when nothing is selected.
        if (listenersEnabled && !hasChanges()) {
            if (transactionTable.getSelectedRow() >= 0) {
                tableToolbar.editButton.doClick();
            } else {
                tableToolbar.newButton.doClick();
            }
        }
    }

    /**
     * This method is called whenever a data record is selected - it fills the
     * input fields with the values of the selected record or resets them
     *
     * @param status boolean
     */
    @Override
    public void setEditing(boolean status) {
        // With true, every form field is copied from the selected row through the model's
        // getValueAt, so a row must be selected; with false, the fields are cleared or set to
        // today for a blank form.
        if (status) {
            // Formats are applied from the depot that the depot combo currently shows, before it
            // is switched to the row's depot below.
            fillDefaultsFromDepot();

            // Fill dropdown boxes
            depotCombo.selectByKey(
                    (Integer) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 1));
            instrumentIdField.setText(
                    transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 2).toString().trim());
            buySellCombo.selectById(
                    (Integer) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 4));
            quantityField.setDoubleValue(
                    (Double) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 5));
            dateField.setDate((Timestamp) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 6));
            timeField.setValue((Timestamp) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 6));
            priceField.setDoubleValue(
                    (Double) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 7));
            feeField.setDoubleValue(
                    (Double) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 8));
            currencyCombo.selectByKey(transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 9));
            initialStopField.setDoubleValue(
                    (Double) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 10));
            targetPriceField.setDoubleValue(
                    (Double) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 11));
            trailingStopField.setDoubleValue(
                    (Double) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 12));
            strategyCombo.selectByKey(transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 13));
            signalCombo.selectByKey(transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 14));
            orderTypeCombo.selectById(
                    (Integer) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 15));

            // An empty or blank comment starts a new editor document instead of loading empty
            // HTML.
            if (transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 16).toString().trim().
                    length() == 0) {
                commentEditor.newDocument();
            } else {
                commentEditor.loadHtml(transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 16).
                        toString().trim());
            }

            // Remembered so that a following new-record reset starts with the same instrument.
            savedInstrumentId = instrumentIdField.getText().trim();
            // The rates must be in place before updateRatios runs, otherwise profit and risk would
            // be scaled with the previous row's rates.
            baseRate = (Double) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 20);
            quoteRate = (Double) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 21);
            updateRatios();
            mentalStatusCombo.selectById(
                    (Integer) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 22));
            marketStatusCombo.selectById(
                    (Integer) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 23));
            timeFrameCombo.selectById(
                    (Integer) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 24));
            // Carries the row's booking type into the form state, so fillRow writes the same value
            // back on update.
            bookingType = (Integer) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 25);
            instrumentNameField.setText((String) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 3));
            instrumentNameField.setCaretPosition(0);
        } else {
            // Set default values in dropdown boxes
            depotCombo.selectByKey((Object) null);
            instrumentIdField.setText("");
            buySellCombo.selectById((Integer) null);
            quantityField.setText("");
            // A blank form shows the start of today in both the date and the time field.
            dateField.setValue(AppConfig2.getInstance().todayStart());
            timeField.setValue(AppConfig2.getInstance().todayStart());
            priceField.setText("");
            feeField.setText("");
            initialStopField.setText("");
            targetPriceField.setText("");
            trailingStopField.setText("");
            chanceRatioField.setText("");
            currencyCombo.selectByKey((Object) null);
            strategyCombo.selectByKey((Object) null);
            signalCombo.selectByKey((Object) null);
            orderTypeCombo.selectById((Integer) null);
            commentEditor.newDocument();
            mentalStatusCombo.selectById((Integer) null);
            marketStatusCombo.selectById((Integer) null);
            timeFrameCombo.selectById((Integer) null);
            instrumentNameField.setText("");
        }

        // Runs in both branches so the copy items of the context menu follow the current
        // selection.
        updateSelectionMenu();
    }

    /**
     * Both copy-from-selection items read the selected row, so they are enabled only while a row
     * is selected (getSelectedRow is -1 otherwise).
     */
    private void updateSelectionMenu() {
        // Logica fuer Selektions-Menue
        if (transactionTable.getSelectedRow() >= 0) {
            buyFromSelectionItem.setEnabled(true);
            sellFromSelectionItem.setEnabled(true);
        } else {
            buyFromSelectionItem.setEnabled(false);
            sellFromSelectionItem.setEnabled(false);
        }
    }

    /**
     * Resets all dropdown lists and textfields to their initial values
     */
    @Override
    public void reset() {
        // Prepares the form for a new record: the date comes from transactionDate or the current
        // time, and depot and instrument come from the saved index and id.
        if (!(transactionDate instanceof Timestamp)) {
            transactionDate = AppConfig2.getInstance().getCurrentTimestamp();
        }

        // savedDepotIndex must be a valid index of the depot combo.
        depotCombo.setSelectedIndex(savedDepotIndex);
        instrumentIdField.setText(savedInstrumentId);

        // With a saved instrument the lookup fills the name, the currency and both rates; without
        // one the currency selection is cleared by prefix.
        if (!savedInstrumentId.isEmpty()) {
            lookupInstrument();
        } else {
            currencyCombo.selectByPrefix((Object) null);
        }

        buySellCombo.setSelectedIndex(0);
        orderTypeCombo.setSelectedIndex(0);

        if (priceField.getText().trim().length() == 0) {
            priceField.setDoubleValue(new Double(0));
        }

        // Quantity, fee, stop, target and trailing stop are preset from the AppConfig2 values,
        // overwriting what the previous record left; the price is preset to 0 only when the field
        // is blank.
        quantityField.setDoubleValue(
                new Double(AppConfig2.getInstance().getScaleFactor()));
        feeField.setDoubleValue(new Double(AppConfig2.getInstance().getStartValue()));
        initialStopField.setDoubleValue(new Double(AppConfig2.getInstance().getEndValue()));
        targetPriceField.setDoubleValue(new Double(AppConfig2.getInstance().getMinValue()));
        trailingStopField.setDoubleValue(new Double(AppConfig2.getInstance().getMaxValue()));

        // Unlike the date, the time is always the current minute, not taken from transactionDate.
        timeField.setValue(AppConfig2.getInstance().getCurrentMinuteTimestamp());
        dateField.setDate(transactionDate);
        depotCombo.requestFocus();

        // Strategy key 0 is selected, while the status and time frame combos are cleared.
        strategyCombo.selectByKey(new Integer(0));
        mentalStatusCombo.selectById((Integer) null);
        marketStatusCombo.selectById((Integer) null);
        timeFrameCombo.selectById((Integer) null);
        // Runs last so the ratio, profit and risk reflect every preset value.
        updateRatios();
    }

    /**
     * Sends button handlers action string to the procedure caller and fires a
     * TRANSACTION_ACTION on exit Checks entries for plausibility before
     * procedureCaller is called
     *
     * @param action String
     * @return int
     * @see SqlCommand
     * @see java.beans.PropertyChangeSupport
     */
    @Override
    public int findColumn(String action) {
        // Callback from the EditPanel flow for the actions "saveNew", "save" and "delete": runs
        // the plausibility checks, calls the matching procedure and returns the key it yields, or
        // 0 when no procedure ran or the call returned 0.
        int opResult = 0;
        String errorMessage =
                "Die Transaktion kann nicht gespeichert werden, da das Transaktionsdatum ungültig ist!\n";
        boolean opAllowed = true;
        final Vector noRows = new Vector();
        Vector checkerInfo = new Vector();

        // Every later check also requires opAllowed, so at most one problem is ever collected;
        // noRows then holds exactly that one message row for the dialog.
        if (instrumentIdField.getText().trim().isEmpty()) {
            opAllowed = false;

            Vector colInfo = new Vector();

            colInfo.add(new Boolean(false));
            colInfo.add("Sie haben noch kein Handelsinstrument angegeben. " + "Bitte überprüfen Sie Ihre Angaben!");
            checkerInfo.add(colInfo);
            // Copies everything collected so far into noRows; with a single message that is
            // exactly one row.
            copyRows(noRows, checkerInfo); // Fill rows for table model
        }

        // Only for saves with a positive price: an initial stop equal to the price stops the save,
        // e.g. price 100 with stop 100.
        if ((priceField.getDoubleValue2() > 0)
                && (action.equalsIgnoreCase("saveNew") || action.equalsIgnoreCase("save"))
                && (opAllowed)
                && (initialStopField.getDoubleValue2() == priceField.getDoubleValue2())) {
            opAllowed = false;

            Vector colInfo = new Vector();

            colInfo.add(new Boolean(false));
            colInfo.add("Initial-Stopp hat den gleichen Wert wie der Kurs? Das kann nicht sein!\n"
                    + " Bitte überprüfen Sie Ihre Angaben!");
            checkerInfo.add(colInfo);
            copyRows(noRows, checkerInfo); // Fill rows for table model
        }

        // The same rule for the target price, which is checked only when the stop check passed.
        if ((priceField.getDoubleValue2() > 0)
                && (action.equalsIgnoreCase("saveNew") || action.equalsIgnoreCase("save"))
                && (opAllowed)
                && (targetPriceField.getDoubleValue2() == priceField.getDoubleValue2())) {
            opAllowed = false;

            Vector colInfo = new Vector();

            colInfo.add(new Boolean(false));
            colInfo.add("Kursziel hat den gleichen Wert wie der Kurs? Das kann nicht sein!\n"
                    + " Bitte überprüfen Sie Ihre Angaben!");
            checkerInfo.add(colInfo);
            copyRows(noRows, checkerInfo); // Fill rows for table model
        }

        // A plain buy/sell booking; the SQL is built first, but the call runs only when the
        // combined date and time pass isDateAllowed, otherwise an error dialog appears and
        // opResult stays 0.
        if (action.equalsIgnoreCase("saveNew") && (this.bookingType == 0) && (opAllowed)) {
            // Buy/sell transaction
            procedureCaller.setProcedureName("buchen");
            procedureCaller.setParameterList(getLabel(action));
            procedureCaller.buildSql("");

            // If date is within allowed range proceed
            if (isDateAllowed()) {
                // queryKey returns the key of the stored record; a value above 0 counts as success
                // further down.
                opResult = procedureCaller.queryKey();
            } else {
                JOptionPane.showMessageDialog(this, errorMessage, "Fehler-Hinweis", JOptionPane.ERROR_MESSAGE);
            }
        }

        // Position-based booking
        if (action.equalsIgnoreCase("saveNew") && (this.bookingType == 1) && (opAllowed)) {
            // key stays -1 unless an open position was chosen in mode 0; a new position from
            // startNewPosition is booked with key -1.
            int key = -1;

            // The chain guards null, a non-Vector value and an empty selection before the row is
            // read.
            if (openPositionSelection instanceof ValueHolder
                    && openPositionSelection.getValue() instanceof Vector
                    && !((Vector) openPositionSelection.getValue()).isEmpty()
                    && this.openPositionMode == 0) {
                Vector aRow = (Vector) openPositionSelection.getValue();

                key = ((Integer) aRow.get(8)).intValue();

                double availableQuantity = ((Double) aRow.get(4)).doubleValue();
                double quantity = quantityField.getDoubleValue2();

                // Closing needs a negative quantity no larger than what is open: with 100
                // available, -40 and -100 pass, while -150 or +40 are rejected; an available
                // quantity of 0 or less skips the check.
                if (availableQuantity > 0) {
                    if (quantity < 0 && Math.abs(quantity) <= Math.abs(availableQuantity)) {
                        opAllowed = true;
                    } else {
                        opAllowed = false;

                        Vector colInfo = new Vector();

                        colInfo.add(new Boolean(false));
                        colInfo.add("Sie möchten die offene Position mit der Position-Id. " + String.valueOf(key) + " schließen, " +
                                "aber die angegebene Menge ist nicht plausibel! " +
                                "Bitte überprüfen Sie Ihre Angaben bei Kauf/Verkauf und Anzahl!");
                        checkerInfo.add(colInfo);
                        copyRows(noRows, checkerInfo); // Fill rows for table model
                    }
                }
            }
            // Still true on all paths that do not fail the closing check, so a new position goes
            // straight to the call.
            if (opAllowed) {
                // Position transaction
                procedureCaller.setProcedureName("buchen_position");

                final String val1 = getLabel(action);
                final String val2 = String.valueOf(this.bookingType);
                final String val3 = String.valueOf(this.openPositionMode);
                final String val4 = String.valueOf(key);
                // Parameters are the form values followed by booking type, position mode and
                // position key, e.g. "...,1,0,57" when closing position 57.
                final String params = val1 + "," + val2 + "," + val3 + "," + val4;

                procedureCaller.setParameterList(params);
                procedureCaller.buildSql("");

                // If date is within allowed range proceed
                if (isDateAllowed()) {
                    opResult = procedureCaller.queryKey();
                } else {
                    JOptionPane.showMessageDialog(this, errorMessage, "Fehler-Hinweis", JOptionPane.ERROR_MESSAGE);
                }
            }
        }

        // The confirmation answer becomes the last parameter: YES passes 1, while NO or closing
        // the dialog passes 0; there is no date check for deletion.
        if (action.equalsIgnoreCase("delete") && (opAllowed)) {
            int createCopy = 0;
            switch (JOptionPane.showConfirmDialog(
                    this,
                    java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").
                            getString("GELOESCHTE_TRANSACTION_IN_STAPEL_KOPIEREN"),
                    java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp").
                            getString("TRANSAKTION_KOPIEREN"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE)) {
                case JOptionPane.YES_OPTION:
                    createCopy = 1;

                    break;
                case JOptionPane.NO_OPTION:

                default:
                    break;
            }

            // getLabel puts the selected row's key at the front of the parameters for "delete".
            procedureCaller.setProcedureName("buchen_d");
            procedureCaller.setParameterList(getLabel(action) + "," + createCopy);
            procedureCaller.buildSql("");
            opResult = procedureCaller.queryKey();
        }

        // The selected row must exist; its column 1 value is read as an Integer and fails with an
        // exception on null.
        if (action.equalsIgnoreCase("save") && (opAllowed)) {
            Integer intKey =
                    (Integer) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 1);

            procedureCaller.setProcedureName("buchen_u");
            // Form values, then the value from column 1, then selectedPositionKey, which is -1
            // unless refreshView found a one-to-one position link.
            procedureCaller.setParameterList(getLabel(action) + "," + intKey.toString() + "," + this.selectedPositionKey);
            procedureCaller.buildSql("");
            opResult = procedureCaller.queryKey();
        }

        // End excecution and fire property change
        if (opResult > 0) {
            // After a success the link and image paths typed into the comment editor become the
            // defaults, and the position-booking flag is dropped.
            saveEditorState();
            this.positionBooking = false;
            // Because the old value 0 never equals a positive opResult, this always reaches
            // listeners under PropertyChangeSupport's rule of skipping equal values.
            this.firePropertyChange(TRANSACTION_ACTION, 0, opResult);
        }

        // Shows the collected check message in a table dialog; this happens even when nothing else
        // ran for the action.
        if (!opAllowed) {
            de.dalridor.bis.util.VectorTableModel tableModel = new de.dalridor.bis.util.VectorTableModel(noRows);
            DlgCheckerInfo checkDialog = new DlgCheckerInfo(JOptionPane.getRootFrame(), true, tableModel);

            checkDialog.setVisible(true);
        }

        // RefreshDataTask is queued on the event dispatch thread, so it runs after this method has
        // returned its result to the caller.
        if (opResult > 0) {
            // Run the follow-up task later on the event dispatch thread
            SwingUtilities.invokeLater(new RefreshDataTask(this));
        }

        // 0 tells the caller that nothing was stored or deleted.
        return opResult;
    }

    /**
     * Fills the target with the values given in the rows source
     *
     * @param target
     * @param source
     */
    private void copyRows(Vector target, Vector source) {
        // Adds each element of source to target by reference; the cast fails if an element is not
        // a Vector.
        for (int i = 0; i < source.size(); i++) {
            target.add((Vector) source.get(i));
        }
    }

    /**
     * Checks whether the combined transaction date and time is accepted by the
     * date validator
     *
     * @return boolean True if the date is allowed
     */
    private boolean isDateAllowed() {
        // Date and time come from two separate widgets and are merged before the check, so a valid
        // day with an out-of-range time can still be rejected.
        Timestamp combinedTime = OmUtil.combineDateTime(dateField.getTimestamp(), timeField.getTimestamp());

        return new DateValidator().isWithinLimit(new Date(combinedTime.getTime()));
    }

    /**
     * Only non-empty values overwrite the shared AppConfig defaults, so a blank link or image path
     * keeps the previous one.
     */
    private void saveEditorState() {
        String hyperlinkUrl = commentEditor.getHyperlinkUrl();
        String imageUrl = commentEditor.getImageUrl();

        if (hyperlinkUrl instanceof String && hyperlinkUrl.length() > 0) {
            AppConfig.defaultHyperlinkPath = hyperlinkUrl;
        }

        if (imageUrl instanceof String && imageUrl.length() > 0) {
            AppConfig.defaultImagePath = imageUrl;
        }
    }

    /**
     * Sets the TableModel with a new vector of rows passed as parameter
     *
     * @param newRows Vector
     * @param newColumns Vector
     */
    public void setData(Vector newRows, Vector newColumns) {
        // Switches the panel into review mode: the given rows replace the loaded ones, the new
        // button is hidden and the toolbar is set inactive.
        this.rows = newRows;
        this.columnNames = newColumns;
        // Selecting the first row below fires value changes that would otherwise make
        // propertyChange click edit or new.
        this.listenersEnabled = false;
        // Never reset in the shown code; from here on handleFrameEvent shows the review notice for
        // delete actions.
        this.postReviewMode = 1;

        initColumnHeaders();

        tableModel = new VectorTableModel(newRows, newColumns);
        transactionTableModel = new SortableTableModel(tableModel);

        transactionTable.setModel(transactionTableModel);
        // The new model is only decorated after setModel, because the widths and renderers are
        // attached to the table's current columns.
        configureColumns();

        tableToolbar.updateButtonStates();
        // Hidden and inactive right after updateButtonStates so the button update cannot show them
        // again.
        tableToolbar.setNewVisible(false);
        tableToolbar.setActive(false);

        if (!newRows.isEmpty()) {
            transactionTable.selectFirstRow();
        } else {
            setEditing(false);
        }

        // Turned back on only after the selection has filled the form.
        this.listenersEnabled = true;
    }

    /**
     * Reloads the rows for a year, month and day given as the query's three keys, and remembers
     * the start date for reset.
     */
    public void loadTransactions(final Timestamp pStartDate, final int pYear, final int pMonth, final int pDay) {
        // reset uses this date for the next new record.
        transactionDate = pStartDate;
        transactionQuery.setFirstKey(pYear);
        transactionQuery.setSecondKey(pMonth);
        transactionQuery.setThirdKey(pDay);
        transactionQuery.load();
        rows = transactionQuery.getRows();

        tableModel = new VectorTableModel(rows, columnNames);
        transactionTableModel = new SortableTableModel(tableModel);

        transactionTable.setModel(transactionTableModel);
        // Column setup runs again because the table now has a fresh model.
        configureColumns();

        tableToolbar.updateButtonStates();

        if (!rows.isEmpty()) {
            transactionTable.selectFirstRow();
        } else {
            setEditing(false);
        }
    }

    /**
     * Builds the filter text by concatenating the depot key and Timestamp.toString values, e.g.
     * key 3 with only a start gives " where TRANSACTIONS_KEY_DEPOT = 3 and TRANSACTIONS_DATUM >=
     * '2020-01-01 00:00:00.0'".
     */
    public void loadTransactionsByDateRange(final String targetDepotKey, final Timestamp pStartDate, final Timestamp pEndDate) {
        // Exactly one of the four null combinations matches, so the where clause is set once per
        // call.
        if (pStartDate instanceof Timestamp && pEndDate instanceof Timestamp) {
            transactionQuery.setWhereClause(" where TRANSACTIONS_KEY_DEPOT = "
                    + targetDepotKey + " and TRANSACTIONS_DATUM >= '" + pStartDate.toString().trim()
                    + "' and TRANSACTIONS_DATUM <= '" + pEndDate.toString().trim() + "'");
        }

        if (pStartDate instanceof Timestamp && !(pEndDate instanceof Timestamp)) {
            transactionQuery.setWhereClause(" where TRANSACTIONS_KEY_DEPOT = "
                    + targetDepotKey + " and TRANSACTIONS_DATUM >= '" + pStartDate.toString().trim() + "'");
        }

        if (!(pStartDate instanceof Timestamp) && pEndDate instanceof Timestamp) {
            final String result = pEndDate.toString().trim();

            transactionQuery.setWhereClause(" where TRANSACTIONS_KEY_DEPOT = "
                    + targetDepotKey + " and TRANSACTIONS_DATUM <= '" + result + "'");
        }

        // Without dates an empty depot key removes the filter and loads every transaction.
        if (!(pStartDate instanceof Timestamp) && !(pEndDate instanceof Timestamp)) {
            transactionQuery.setWhereClause(targetDepotKey.isEmpty() ? "" : " where TRANSACTIONS_KEY_DEPOT = " + targetDepotKey);
        }

        // prepare runs before load so the new where clause is used.
        transactionQuery.prepare();
        transactionQuery.load();
        rows = transactionQuery.getRows();

        tableModel = new VectorTableModel(rows, columnNames);
        transactionTableModel = new SortableTableModel(tableModel);

        transactionTable.setModel(transactionTableModel);
        configureColumns();

        tableToolbar.updateButtonStates();

        if (!rows.isEmpty()) {
            transactionTable.selectFirstRow();
        } else {
            setEditing(false);
        }
    }

    /**
     * Returns a formatted String containing the contents of the trade info form
     *
     * @param action
     * @return the Text as a String separated by commas
     */
    @Override
    public String getLabel(final String action) {
        // Builds the comma-separated parameter list for the procedures in a fixed order: key,
        // depot, instrument, buy/sell, quantity, date and time, price, fee, currency, initial
        // stop, target, trailing stop, comment, strategy, signal, order type, mental status,
        // market status and time frame; text values are quoted and apostrophes escaped.
        String result = ""; // das Ergebnis dieser Callback-Funktion
        String depotKey = "null,";

        // If this data row should be updated or deleted, we need the primary key
        if (action.equalsIgnoreCase("delete") || action.equalsIgnoreCase("save")) {
            // Only update and delete send the selected row's key; a new record sends the literal
            // null placeholder set above.
            depotKey = transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 0).toString() + ",";
        }

        String signalKey = "";

        // An empty signal goes through nullIfEmpty without quotes; a non-empty one is quoted with
        // escaped apostrophes and keeps its own trailing comma.
        if (signalCombo.getSelectedColumnText(1).trim().length() == 0) {
            signalKey = OmUtil.nullIfEmpty(signalCombo.getSelectedColumnText(1).trim()) + ",";
        } else {
            signalKey = "'" + OmUtil.replaceApostrophe(signalCombo.getSelectedColumnText(1).trim()) + "',";
        }

        // Build the resulting string of parameters for SQL procedure call according
        // to requested action (Insert, Update, Delete)
        result =
                depotKey
                + depotCombo.getSelectedColumnText(1).trim()
                + ",'"
                + OmUtil.replaceApostrophe(instrumentIdField.getText().trim())
                + "',"
                + buySellCombo.getSelectedId().toString()
                + ","
                + quantityField.getDoubleString().trim()
                + ",'"
                + dateField.getDayText().trim().substring(0, 10) + " "
                + timeField.getTimeText().trim() + "',"
                + priceField.getDoubleString().trim()
                + ","
                + feeField.getDoubleString().trim()
                + ",'"
                + OmUtil.replaceApostrophe(currencyCombo.getSelectedColumnText(1).trim())
                + "',"
                + initialStopField.getDoubleString().trim()
                + ","
                + targetPriceField.getDoubleString().trim()
                + ","
                + trailingStopField.getDoubleString().trim()
                + ",'"
                + OmUtil.replaceApostrophe(commentEditor.getHtmlText().trim())
                + "',"
                + OmUtil.nullIfEmpty(strategyCombo.getSelectedColumnText(1).trim())
                + ","
                + signalKey
                + OmUtil.toTrimmedString(orderTypeCombo.getSelectedId())
                + ","
                + OmUtil.toTrimmedString(mentalStatusCombo.getSelectedId())
                + ","
                + OmUtil.toTrimmedString(marketStatusCombo.getSelectedId())
                + ","
                + OmUtil.toTrimmedString(timeFrameCombo.getSelectedId());

        // The date part is the first 10 characters of the day text, so a shorter text throws;
        // buySellCombo must have a selected id, or toString fails.
        return result;
    }

    /**
     * As a callback the procedure caller gets an update string and a boolean
     * value indicating if this is a new row -> it creates the vector for the
     * new or updated row entry in the table model
     *
     * @param newRow boolean
     * @param newId int
     */
    @Override
    public void setColumnVisible(boolean newRow, int newId) {
        // Mirrors a successful save in the table without a reload: a new record is appended and
        // selected, an existing one is updated in place in rows.
        Vector row = new Vector();

        // Columns not written by fillRow stay null in a new row.
        row.setSize(transactionQuery.getColumnCount());

        // Neuen Satz einfügen oder existierenden aktualisieren
        // (dann muss die ursprüngliche Zeilennummer ermittelt werden)
        if (newRow) {
            // The new row gets its key and its index in rows from fillRow before addRow.
            fillRow(row, newRow, newId);
            transactionTableModel.addRow(row);
            transactionTable.selectLastRow();
        } else {
            // The table's last column holds the row's position in rows, so the right vector is
            // found even when the view is sorted differently from rows.
            int rowCount = (Integer) transactionTable.getModel().getValueAt(
                    transactionTable.getSelectedRow(),
                    transactionTable.getColumnCount() - 1);
            Vector existingRow = (Vector) rows.elementAt(rowCount);

            fillRow(existingRow, newRow, newId);
            // Profit and risk are recalculated afterwards from the saved values.
            transactionTableModel.setRow(existingRow, rowCount);
            updateRatios();
        }
    }

    /**
     * Writes form values into a row vector, each converted by transactionQuery.convertValue for
     * its column index; columns 17 to 19 are never written, and an existing row keeps its key and
     * index.
     */
    void fillRow(Vector row, boolean newRow, int newId) {
        // Same "date time" text that getLabel sends, built from the first 10 characters of the day
        // text and the time text.
        String datum = dateField.getDayText().trim().substring(0, 10) + " "
                + timeField.getTimeText().trim();


        // Alle Spalten der Zeile mit den Werten aus dem Formular füllen
        row.setElementAt(
                transactionQuery.convertValue(depotCombo.getSelectedColumnText(1).trim(), 1),
                1);
        row.setElementAt(transactionQuery.convertValue(instrumentIdField.getText().trim(), 2), 2);
        row.setElementAt(
                transactionQuery.convertValue(buySellCombo.getSelectedId().toString(), 4),
                4);
        row.setElementAt(
                transactionQuery.convertValue(quantityField.getDoubleString().trim(), 5),
                5);
        row.setElementAt(transactionQuery.convertValue(datum, 6), 6);
        row.setElementAt(
                transactionQuery.convertValue(priceField.getDoubleString().trim(), 7),
                7);
        row.setElementAt(
                transactionQuery.convertValue(feeField.getDoubleString().trim(), 8),
                8);
        // The currency key is padded on the right to 4 characters, e.g. "EUR" becomes "EUR ".
        row.setElementAt(
                transactionQuery.convertValue(OmUtil.padRight(currencyCombo.getSelectedColumnText(1).trim(), 4, " "), 9),
                9);
        row.setElementAt(
                transactionQuery.convertValue(initialStopField.getDoubleString().trim(), 10),
                10);
        row.setElementAt(
                transactionQuery.convertValue(targetPriceField.getDoubleString().trim(),
                11),
                11);
        row.setElementAt(
                transactionQuery.convertValue(
                trailingStopField.getDoubleString().trim(),
                12),
                12);
        row.setElementAt(
                transactionQuery.convertValue(
                strategyCombo.getSelectedColumnText(1).trim(),
                13),
                13);
        // A non-empty signal keeps only its first 6 characters, so the untrimmed column text must
        // be at least 6 long.
        row.setElementAt(
                transactionQuery.convertValue(signalCombo.getSelectedColumnText(1).
                trim().length() > 0
                        ? signalCombo.getSelectedColumnText(1).substring(0, 6)
                        : signalCombo.getSelectedColumnText(1).toString(),
                14),
                14);
        row.setElementAt(
                transactionQuery.convertValue(orderTypeCombo.
                getSelectedId().toString(), 15),
                15);
        row.setElementAt(
                transactionQuery.convertValue(commentEditor.getHtmlText().
                trim(), 16),
                16);
        // Stores the rates currently held in the panel, which setColumnVisible's following
        // updateRatios call also uses.
        row.setElementAt(
                transactionQuery.convertValue(String.valueOf(this.baseRate), 20),
                20);
        row.setElementAt(
                transactionQuery.convertValue(String.valueOf(this.quoteRate), 21),
                21);
        row.setElementAt(
                transactionQuery.convertValue(String.valueOf(mentalStatusCombo.getSelectedId()), 22),
                22);
        row.setElementAt(
                transactionQuery.convertValue(String.valueOf(marketStatusCombo.getSelectedId()), 23),
                23);
        row.setElementAt(
                transactionQuery.convertValue(String.valueOf(timeFrameCombo.getSelectedId()), 24),
                24);
        row.setElementAt(
                transactionQuery.convertValue(String.valueOf(this.bookingType), 25),
                25);
        row.setElementAt(
                transactionQuery.convertValue(instrumentNameField.getText().trim(), 3),
                3);

        // Key and index are only written for new rows; rows.size() is read before addRow, e.g. 12
        // existing rows give index 12 to the new one.
        if (newRow) {
            // Zusätzlich den Primärschlüssel des neuen Satzes
            // sowie die Zeilennummer für das nachträgliche Suchen mitspeichern
            // (der jeweils letzte Eintrag in der Vektorliste).
            row.setElementAt(
                    transactionQuery.convertValue(String.valueOf(newId), 0),
                    0);
            // setColumnVisible later reads this value from the table's last column to find the row
            // vector again.
            row.setElementAt(
                    transactionQuery.convertValue(String.valueOf(rows.size()), 26),
                    26);
        }
    }

    /**
     * Sets the focus on the most relevant field depending on the requested
     * action
     *
     * @param message String
     */
    @Override
    public void setMessage(final String message) {
        // "new" focuses the depot combo and "change" the strategy combo; any other message leaves
        // the focus unchanged.
        if (message.equalsIgnoreCase("new")) {
            depotCombo.requestFocus();
        } else if (message.equalsIgnoreCase("change")) {
            strategyCombo.requestFocus();
        }
    }

    /**
     * Enables and disables all input fields according to the boolean parameter
     *
     * @param editable boolean
     */
    @Override
    public void setEditable2(boolean editable) {
        // Only depot, instrument, buy/sell, date, time, quantity, price, fee and the search button
        // are switched; stops, target, statuses, strategy, signal and comment keep their state,
        // which is why edits there reach propertyChange.
        depotCombo.setEnabled(editable);
        instrumentIdField.setEnabled(editable);
        buySellCombo.setEnabled(editable);
        dateField.setEnabled(editable);
        timeField.setEnabled(editable);
        quantityField.setEnabled(editable);
        priceField.setEnabled(editable);
        feeField.setEnabled(editable);
        searchButton.setEnabled(editable);
    }

    /**
     * Enables the input fields if the selected transaction is referenced by
     * exactly one position which itself has exactly one reference
     */
    @Override
    public void refreshView() {
        // After the inherited refresh, the core fields are enabled again only for a transaction
        // linked one-to-one with a position.
        super.refreshView();
        // Cleared first so a selection without such a link sends -1 with the next update.
        selectedPositionKey = -1;

        final ReferenceQuery q1 = new ReferenceQuery(0);

        /*
         * get primary key of the selected row
         */
        final Integer key =
                (Integer) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 0);

        // only if there is some primary key
        if (key instanceof Integer) {
            // Takes the key from column 0 of the selected row; a null key skips both reference
            // queries.
            q1.bindKey(key.intValue());
            q1.executeQuery();

            final ArrayList links = q1.loadReferences();

            // The first query's resources are closed before the second query runs.
            q1.closeResources();

            // getRowCount of the single link is used as the key for the second lookup.
            if (links.size() == 1) // tells if there is a reference from position to transaction
            {
                // get the referencing key in the position table
                final int keyX = ((Measurement) links.get(0)).getRowCount();
                final ReferenceQuery q2 = new ReferenceQuery(1);

                q2.bindKey(keyX);
                q2.executeQuery();

                final ArrayList links2 = q2.loadReferences();

                // check if there is a 1:1 reference between transaction and position
                if (links2.size() == 1) {
                    // remember the position key
                    selectedPositionKey = keyX;

                    // and enable the input fields
                    setEditable2(true);
                    depotCombo.requestFocus();
                }

                // q2 is closed whether or not the one-to-one case matched.
                q2.closeResources();
            }
        }
    }

    /**
     * Creates the context menu, the table, the toolbar and all form fields, wires their listeners,
     * fills the lookup combos and lays everything out with GroupLayout.
     */
    private void initComponents() {
        contextMenu = new JPopupMenu();
        buyFromSelectionItem = new JMenuItem();
        sellFromSelectionItem = new JMenuItem();
        popupSeparatorTop = new JPopupMenu.Separator();
        openPositionItem = new JMenuItem();
        closePositionItem = new JMenuItem();
        popupSeparatorBottom = new JPopupMenu.Separator();
        printItem = new JMenuItem();
        mainPanel = new InteractivePanel();
        tableScrollPane = new JScrollPane();
        transactionTable = new AutoSizeTable();
        tableToolbar = new RecordNavigationPanel();
        formPanel = new JPanel();
        depotLabel = new CustomLabel();
        depotCombo = new DbComboBox();
        instrumentLabel = new CustomLabel();
        instrumentIdField = new FormattedInputField();
        searchButton = new ActionButton();
        buySellLabel = new CustomLabel();
        dateLabel = new CustomLabel();
        dateField = new DatePickerPanel();
        spacerLabel3 = new CustomLabel();
        timeField = new TimeSpinner();
        spacerLabel1 = new CustomLabel();
        quantityField = new FormattedInputField();
        priceLabel = new CustomLabel();
        priceField = new FormattedInputField();
        feeLabel = new CustomLabel();
        feeField = new FormattedInputField();
        initialStopLabel = new CustomLabel();
        initialStopField = new FormattedInputField();
        spacerLabel2 = new CustomLabel();
        targetPriceField = new FormattedInputField();
        trailingStopLabel = new CustomLabel();
        trailingStopField = new FormattedInputField();
        currencyLabel = new CustomLabel();
        currencyCombo = new DbComboBox();
        strategyLabel = new CustomLabel();
        strategyCombo = new DbComboBox();
        signalLabel = new CustomLabel();
        signalCombo = new DbComboBox();
        commentLabel = new CustomLabel();
        commentEditor = new HtmlEditorPanel();
        emptyLabel = new JLabel();
        chanceRatioField = new FormattedInputField();
        profitField = new FormattedInputField();
        chanceLabel = new CustomLabel();
        riskLabel = new CustomLabel();
        riskField = new FormattedInputField();
        buySellCombo = new PurchaseComboBox();
        orderTypeLabel = new CustomLabel();
        orderTypeCombo = new SelectComboBox();
        timeFrameLabel = new CustomLabel();
        timeFrameCombo = new SixColumnComboBox();
        marketStatusLabel = new CustomLabel();
        marketStatusCombo = new NamedComboBox();
        mentalStatusLabel = new CustomLabel();
        mentalStatusCombo = new ChoiceComboBox();
        instrumentNameField = new javax.swing.JTextField();

        // Each menu item gets its own listener object holding this panel.
        buyFromSelectionItem.setText("Kauf-Transaktion aus Selektion (Automatik)");
        buyFromSelectionItem.setToolTipText("Selektierte Transaktion als Vorlage für Kauf-Order verwenden");
        buyFromSelectionItem.addActionListener(new PositionViewCommandListener(this));
        contextMenu.add(buyFromSelectionItem);

        sellFromSelectionItem.setText("Verkaufs-Transaktion aus Selektion (Automatik)");
        sellFromSelectionItem.setToolTipText("Selektierte Transaktion als Vorlage für Verkaufs-Order verwenden");
        sellFromSelectionItem.addActionListener(new PositionViewRefreshListener(this));
        contextMenu.add(sellFromSelectionItem);
        contextMenu.add(popupSeparatorTop);

        openPositionItem.setText("Position eröffnen (positionsbasierend)");
        openPositionItem.setToolTipText("Eine neue Position eröffnen (positionsbasierend).");
        openPositionItem.addActionListener(new PositionViewSaveListener(this));
        contextMenu.add(openPositionItem);

        closePositionItem.setText("Position schließen (positionsbasierend)");
        closePositionItem.setToolTipText("Eine bereits vorhandene Position schließen (positionsbasierend).");
        closePositionItem.addActionListener(new PositionViewExportListener(this));
        contextMenu.add(closePositionItem);
        contextMenu.add(popupSeparatorBottom);

        printItem.setText("Tabelle drucken/exportieren");
        printItem.setToolTipText("Die in der Tabelle angezeigten Transaktionen drucken bzw. exportieren.");
        printItem.addActionListener(new PositionViewResetListener(this));
        contextMenu.add(printItem);

        // A preferred size of 0 leaves the panel's size to its container.
        setPreferredSize(new java.awt.Dimension(0, 0));
        setLayout(new java.awt.BorderLayout());

        mainPanel.setPreferredSize(new java.awt.Dimension(780, 500));

        // Placeholder 4x4 model; the constructor replaces it with the sortable transaction model
        // right after initComponents.
        transactionTable.setModel(new javax.swing.table.DefaultTableModel(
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
        transactionTable.addMouseListener(new PositionViewPressListener(this));
        tableScrollPane.setViewportView(transactionTable);

        // Print and search are hidden on the toolbar; printing goes through the context menu
        // instead.
        tableToolbar.setPrintVisible(false);
        tableToolbar.setSearchVisible(false);
        tableToolbar.addPropertyChangeListener(new PositionViewPropertyListener(this));

        depotLabel.setText("Depot-Nr.");

        // Each lookup combo shows two columns and is filled from its lookup's result set; column 1
        // holds the key that getLabel and fillRow read through getSelectedColumnText(1).
        depotModel = new DepotLookup();
        depotCombo.setColumnWidths(new int[] { 10, 0 });
        depotCombo.setAlignments(new char[] {});
        depotCombo.setColumns(2);
        depotCombo.setEnabled(false);
        depotCombo.setSource(depotModel.getResultSet());
        depotCombo.setToolTipText("");
        // Items are filled once here; the lookups are not reloaded later in the shown code.
        depotCombo.fillItems();
        depotCombo.addFocusListener(new FocusLost1200Handler(this));

        instrumentLabel.setText("Instr.-Id.:");

        instrumentIdField.setColumns(12);
        // The text is overwritten by setEditing or reset; length 1 to 12 is enforced through the
        // min and max settings.
        instrumentIdField.setText("123456789012");
        instrumentIdField.setToolTipText("Eingabe der Handelsinstrument-Id.");
        instrumentIdField.setEnabled(false);
        instrumentIdField.setMaxLength(12);
        instrumentIdField.setMinLength(1);
        instrumentIdField.setCheckMinLength(true);
        instrumentIdField.addFocusListener(new FocusLost1300Handler(this));

        // The icon comes from the branding settings.
        searchButton.setIcon(new BrandedIcon("", 16, Branding.getInstance().getIconPath(), Branding.getInstance().getIconFile()));
        searchButton.setToolTipText("Hier können Sie das Wertpapier-Suchfenster aufrufen und ein Wertpapier auswählen.");
        searchButton.setEnabled(false);
        searchButton.setMinimumSize(new java.awt.Dimension(33, 20));
        searchButton.setPreferredSize(new java.awt.Dimension(33, 20));
        searchButton.addActionListener(new ActionRelay1400(this));

        buySellLabel.setText("Kauf/Verkauf:");

        dateLabel.setText("Datum:");

        dateField.setToolTipText("Datum der Transaktion");
        dateField.setEnabled(false);

        spacerLabel3.setText("");

        timeField.setToolTipText("Uhrzeit der Transaktion im Format: Stunden:Minuten:Sekunden");
        timeField.setEnabled(false);

        spacerLabel1.setText("");

        quantityField.setColumns(15);
        quantityField.setHorizontalAlignment(SwingConstants.RIGHT);
        // Sells are entered as negative quantities; normalizeQuantitySign flips the sign to match
        // the buy/sell choice.
        quantityField.setToolTipText("Anzahl der gehandelten Handelsinstrumente (Verkäufe bitte mit negativen Vorzeichen).\n");
        quantityField.setEnabled(false);
        quantityField.setPreferredSize(new java.awt.Dimension(100, 20));
        quantityField.addFocusListener(new FocusLost1500Handler(this));

        priceLabel.setText("Kurs:");

        priceField.setColumns(15);
        priceField.setHorizontalAlignment(SwingConstants.RIGHT);
        priceField.setToolTipText("Kauf bzw. Verkaufskurs ");
        priceField.setEnabled(false);
        priceField.setPreferredSize(new java.awt.Dimension(100, 20));
        priceField.addFocusListener(new FocusLost1600Handler(this));

        feeLabel.setText("Gebühren:");

        feeField.setColumns(15);
        feeField.setHorizontalAlignment(SwingConstants.RIGHT);
        feeField.setToolTipText("Gebühren der Transaktion");
        feeField.setEnabled(false);
        feeField.setPreferredSize(new java.awt.Dimension(100, 20));

        initialStopLabel.setText("Initial-Stop:");

        // The stop, target and trailing stop fields are not disabled here, and setEditable2 never
        // touches them.
        initialStopField.setHorizontalAlignment(SwingConstants.RIGHT);
        initialStopField.setToolTipText("Initial-Stop zur Verlustbegrenzung");
        initialStopField.setPreferredSize(new java.awt.Dimension(100, 20));
        initialStopField.addFocusListener(new FocusLost1700Handler(this));

        spacerLabel2.setText("");

        targetPriceField.setHorizontalAlignment(SwingConstants.RIGHT);
        targetPriceField.setToolTipText("angestrebtes Kursziel");
        targetPriceField.setPreferredSize(new java.awt.Dimension(100, 20));
        targetPriceField.addFocusListener(new DiaryFocusLostListener(this));

        trailingStopLabel.setText("Trail.-Stop:");

        trailingStopField.setHorizontalAlignment(SwingConstants.RIGHT);
        trailingStopField.setToolTipText("Trailing Stop bzw. nachgezogener Stop");
        trailingStopField.setPreferredSize(new java.awt.Dimension(100, 20));

        currencyLabel.setText("Währung:");

        // lookupInstrument selects the instrument's currency in this combo by key.
        currencyModel = new CurrencyLookup();
        currencyCombo.setColumnWidths(new int[] { 10, 0 });
        currencyCombo.setAlignments(new char[] {});
        currencyCombo.setColumns(2);
        currencyCombo.setEnabled(false);
        currencyCombo.setSource(currencyModel.getResultSet());
        currencyCombo.setToolTipText("Währung des Handelsinstrumentes");
        currencyCombo.fillItems();

        strategyLabel.setText("Strategie:");

        strategyModel = new StrategieLookup();
        strategyCombo.setColumnWidths(new int[] { 10, 0 });
        strategyCombo.setAlignments(new char[] {});
        strategyCombo.setColumns(2);
        strategyCombo.setSource(strategyModel.getResultSet());
        strategyCombo.setToolTipText("");
        strategyCombo.fillItems();

        signalLabel.setText("Signal:");

        signalModel = new SignalLookup();
        signalCombo.setColumnWidths(new int[] { 10, 0 });
        signalCombo.setAlignments(new char[] {});
        signalCombo.setColumns(2);
        signalCombo.setSource(signalModel.getResultSet());
        signalCombo.setToolTipText("Auswahl und Zuordnung eines bestimmten Handelssignals.");
        signalCombo.fillItems();

        commentLabel.setText("Kommentar:");

        commentEditor.setColorButtonVisible(false);
        commentEditor.setFontFamilyVisible(false);
        commentEditor.setFontSizeVisible(false);

        emptyLabel.setText("");

        // The three result fields are read-only and disabled; updateRatios enables and colors only
        // the ratio field.
        chanceRatioField.setEditable(false);
        chanceRatioField.setHorizontalAlignment(SwingConstants.RIGHT);
        chanceRatioField.setToolTipText("Chancen-/Risikoverhältnis (ohne Berücksichtigung von Gebühren)");
        chanceRatioField.setEnabled(false);
        // Style 1 is Font.BOLD, at 11 points.
        chanceRatioField.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N

        profitField.setEditable(false);
        profitField.setHorizontalAlignment(SwingConstants.RIGHT);
        profitField.setToolTipText("Gewinn am Kursziel (ohne Berücksichtigung von Gebühren)");
        profitField.setEnabled(false);

        chanceLabel.setText("Chance:");

        riskLabel.setText("Risiko:");

        riskField.setEditable(false);
        riskField.setHorizontalAlignment(SwingConstants.RIGHT);
        riskField.setToolTipText("Kalkuliertes Risiko (ohne Berücksichtigung von Gebühren)");
        riskField.setEnabled(false);

        // normalizeQuantitySign and startNewTransactionFor work on this combo's selection.
        buySellCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "", "Verkauf" }));
        buySellCombo.setEnabled(false);
        buySellCombo.setPreferredSize(new java.awt.Dimension(100, 20));
        buySellCombo.addItemListener(new DiaryItemListener(this));

        orderTypeLabel.setText("Order-Typ");

        orderTypeCombo.setPreferredSize(new java.awt.Dimension(100, 20));

        timeFrameLabel.setText("Zeitebene:");

        marketStatusLabel.setText("Marktstatus:");

        mentalStatusLabel.setText("Mentalstatus:");

        // Display-only: it cannot take focus, so the focus policy and tabbing skip it.
        instrumentNameField.setEditable(false);
        instrumentNameField.setToolTipText("Bezeichnung");
        instrumentNameField.setAutoscrolls(false);
        instrumentNameField.setEnabled(false);
        instrumentNameField.setFocusable(false);
        instrumentNameField.setRequestFocusEnabled(false);
        instrumentNameField.setVerifyInputWhenFocusTarget(false);

        // Horizontal layout: a label column, a field column with paired second fields, then
        // strategy, signal and time frame labels and a right column whose comment editor is at
        // least 294 wide.
        javax.swing.GroupLayout formPanelLayout = new javax.swing.GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(depotLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(instrumentLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buySellLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(orderTypeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(priceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(initialStopLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(marketStatusLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mentalStatusLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chanceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addComponent(profitField, javax.swing.GroupLayout.PREFERRED_SIZE, 55, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(riskLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(riskField, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(emptyLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chanceRatioField, javax.swing.GroupLayout.PREFERRED_SIZE, 66, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, formPanelLayout.createSequentialGroup()
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(priceField, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addComponent(orderTypeCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addComponent(buySellCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addComponent(initialStopField, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                                .addGap(1, 1, 1)
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(trailingStopLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(spacerLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(feeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(spacerLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(quantityField, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addComponent(feeField, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addComponent(targetPriceField, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addComponent(trailingStopField, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, formPanelLayout.createSequentialGroup()
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(instrumentIdField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(dateField, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(formPanelLayout.createSequentialGroup()
                                        .addComponent(spacerLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(timeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(formPanelLayout.createSequentialGroup()
                                        .addComponent(searchButton, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(instrumentNameField))))
                            .addComponent(marketStatusCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(depotCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(mentalStatusCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(currencyCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(12, 12, 12)))
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(strategyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(signalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(timeFrameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(10, 10, 10))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                        .addComponent(commentLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(timeFrameCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(signalCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(strategyCombo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(commentEditor, javax.swing.GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The comment editor starts 90 pixels down and stretches to the bottom; the other rows are
        // stacked beside it with center or baseline alignment.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(90, 90, 90)
                .addComponent(commentEditor, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(11, 11, 11))
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(depotLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(depotCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(strategyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(strategyCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(instrumentLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(instrumentIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(instrumentNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(signalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(signalCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(dateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(spacerLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeFrameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeFrameCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(buySellLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buySellCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(spacerLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(quantityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(commentLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(orderTypeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(orderTypeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(feeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(feeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(priceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(priceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(spacerLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(targetPriceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(initialStopLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(initialStopField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(trailingStopLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(trailingStopField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(currencyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(marketStatusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(marketStatusLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(mentalStatusLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mentalStatusCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(chanceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(profitField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(emptyLabel)
                    .addComponent(chanceRatioField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(riskLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(riskField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 22, Short.MAX_VALUE))
        );

        instrumentIdField.getAccessibleContext().setAccessibleDescription("Eingabe der Handelsinstrument-Id. oder Auswahl über den Auswahl-Button");
        chanceRatioField.getAccessibleContext().setAccessibleDescription("Chancen-/Risikoverhältnis - Verhältnis von dem erwarteten Gewinn und dem kalkuliertem Verlust");

        // The form sits above the table, which has a preferred height of 150 and grows, with the
        // toolbar below.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tableScrollPane)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(tableToolbar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(formPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableToolbar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // mainPanel fills the BorderLayout center.
        add(mainPanel, java.awt.BorderLayout.CENTER);
    }

    /**
     * Only while the form has unsaved changes: applies the selected depot's formats and remembers
     * its index for the next reset.
     */
    void rememberDepotIndex(FocusEvent evt) {
        if (hasChanges()) {
            fillDefaultsFromDepot();
            this.savedDepotIndex = depotCombo.getSelectedIndex();
        }
    }

    /**
     * @param savedDepotIndex the savedDepotIndex to set
     */
    public void setSavedDepotIndex(int savedDepotIndex) {
        this.savedDepotIndex = savedDepotIndex;
    }

    /**
     * Takes the selected depot key from column 1 and applies the number patterns from LookupCache
     * to the quantity field and to the price, stop and target fields.
     */
    private void fillDefaultsFromDepot() {
        String columnText = depotCombo.getSelectedColumnText(1);

        if (columnText instanceof String && columnText.length() > 0) {
            // The column text must parse as an int, otherwise parseInt throws
            // NumberFormatException.
            String quantityPattern =
                    LookupCache.getInstance().
                    getName(Integer.parseInt(columnText.trim()));
            String pricePattern =
                    LookupCache.getInstance().
                    getSymbol(Integer.parseInt(columnText.trim()));

            if (quantityPattern instanceof String && quantityPattern.length() > 0) {
                quantityField.setPattern(quantityPattern);
            }

            // A missing or empty pattern leaves the fields' current patterns as they are.
            if (pricePattern instanceof String && pricePattern.length() > 0) {
                priceField.setPattern(pricePattern);
                trailingStopField.setPattern(pricePattern);
                initialStopField.setPattern(pricePattern);
                targetPriceField.setPattern(pricePattern);
            }
        }
    }

    /* ******************************** Callback methods *****************************/
    /**
     * Opens the selected row for editing on a double click
     *
     * @param e
     */
    void onTableClick(MouseEvent e) {
        if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON3) {
            int rightClickCount = 0;
        }

        // A double left click runs the inherited change action on the selected row, as the
        // toolbar's change button would.
        if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
            bindDetailTable(this,
                    tableToolbar, "change", transactionTableModel,
                    transactionTable, procedureCaller, rows);
        }
    }

    /**
     * The search dialog gets searchHelper, whose change listener was registered in the
     * constructor.
     */
    void openInstrumentSearch(ActionEvent evt) {
        DlgWpSuche dialog = new DlgWpSuche(javax.swing.JOptionPane.getRootFrame(), true, searchHelper);

        dialog.setVisible(true);
    }

    /**
     * Leaving the instrument field looks the id up immediately.
     */
    void onInstrumentIdFocusLost(java.awt.event.FocusEvent evt) {
        lookupInstrument();
    }

    /**
     * Looks up the typed instrument id: a hit fills the name, the currency and both rates from the
     * first result row; a miss clears the name and moves the focus to the search button.
     */
    private void lookupInstrument() {
        SecurityQuery q = new SecurityQuery();

        q.setIsin(instrumentIdField.getText().trim());
        q.loadResults();

        Vector rows = q.getRows();

        // Only the first row is used when several match.
        if (rows.size() > 0) {
            Vector cols = (Vector) rows.elementAt(0);

            instrumentNameField.setText((String) cols.get(2));
            instrumentNameField.setCaretPosition(0);
            currencyCombo.selectByKey(cols.get(5));

            // Columns 8 and 9 change the rates only when they hold a Double; otherwise the
            // previous rates stay in use.
            if (cols.get(8) instanceof Double) {
                baseRate = ((Double) cols.get(8)).doubleValue();
            }

            if (cols.get(9) instanceof Double) {
                quoteRate = ((Double) cols.get(9)).doubleValue();
            }
        } else {
            // On a miss the rates are left unchanged and the field is marked valid again through
            // setInvalid(false).
            instrumentNameField.setText("");
            instrumentIdField.setInvalid(false);
            searchButton.requestFocus();

            // An empty id is a silent miss; only a non-empty unknown id beeps and shows an error.
            if (!instrumentIdField.getText().trim().isEmpty()) {
                java.awt.Toolkit.getDefaultToolkit().beep();
                javax.swing.JOptionPane.showMessageDialog(this,
                        "Handelsinstrument nicht gefunden. Bitte überprüfen Sie Ihre Eingaben!",
                        "Eingabe-Prüfung", javax.swing.JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * The sign is fixed before the field's own focus-lost handling runs.
     */
    void onQuantityFocusLost(java.awt.event.FocusEvent evt) {
        normalizeQuantitySign();
        quantityField.focusLost(evt);
    }

    /**
     * Forces the quantity's sign to the buy/sell choice: id "1" keeps it positive and any other id
     * makes it negative; nothing happens with no selected item.
     */
    private void normalizeQuantitySign() {
        if (buySellCombo.getSelectedItem() instanceof Object) {
            double quantity = quantityField.getDoubleValue2();

            // Example: id 1 with -5 becomes 5, while id 0 with 5 becomes -5; a quantity of 0 stays
            // 0.
            if (buySellCombo.getSelectedId().toString().equals("1")) {
                if (quantity < 0) {
                    quantityField.setDoubleValue(new Double(quantity * -1));
                }
            } else {
                if (quantity > 0) {
                    quantityField.setDoubleValue(new Double(quantity * -1));
                }
            }
        }
    }

    /**
     * Calls close() on transactionQuery and nothing else; the table model keeps its current rows.
     */
    public void reloadTransactions() {
        transactionQuery.close();
    }

    /**
     * Performs the actions based on the GUI events at runtime
     *
     * @param evt
     */
    void handleFrameEvent(java.beans.PropertyChangeEvent evt) {
        // Handles the toolbar's property events; the action name is the event's new value, which
        // must not be null.
        final String action = evt.getNewValue().toString();

        // first check what happened
        if (action.equals("dataClose")) {
            // Close the currently selected internal frame
            try {
                // Closes the desktop's selected internal frame; a veto is logged at level INFO and
                // the panel stays open.
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (java.beans.PropertyVetoException ex) {
                java.util.logging.Logger.getLogger(this.getClass().getName()).log(java.util.logging.Level.INFO, "Uncaught exception", ex);
            }
        }

        // Cancelling ends a position booking, so the next step puts bookingType back to 0.
        if (action.equalsIgnoreCase("cancel")) {
            positionBooking = false;
        }

        // bookingType survives only while positionBooking is set, which keeps the position mode
        // for a new record from startNewPosition or selectOpenPosition.
        if (!positionBooking) {
            this.bookingType = 0;
        }

        // The inherited handler does the actual work for the action with this panel's model,
        // table, caller and rows.
        bindDetailTable(this, tableToolbar, action, transactionTableModel, transactionTable, procedureCaller, rows);

        // The comment is editable only while a record is being changed or created.
        if ("change".equals(action) || "new".equals(action)) {
            commentEditor.getTextPane().setEditable(true);
        } else {
            commentEditor.getTextPane().setEditable(false);
        }

        // In review mode a delete action gets an information notice, shown after the inherited
        // handler has processed it.
        if (postReviewMode == 1 && action.endsWith("delete")) {
            JOptionPane.showMessageDialog(this,
                    "Im Rahmen der Nachbetrachtung ist das Löschen einer Transaktion nicht zulässig.",
                    "Info", javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Opens a new record and fills depot, instrument and quantity; a positive quantity selects
     * buy/sell index 0, zero or a negative quantity index 1.
     */
    public void startNewTransactionFor(int targetDepotKey, String instrumentId, double defaultQuantity) {
        final String action = "new";

        // The toolbar switches to "new" first, which lets reset prepare the form before the given
        // values are written.
        tableToolbar.dispatchAction(action);
        bindDetailTable(this, tableToolbar, action, transactionTableModel, transactionTable, procedureCaller, rows);

        if ("change".equals(action) || "new".equals(action)) {
            commentEditor.getTextPane().setEditable(true);
        } else {
            commentEditor.getTextPane().setEditable(false);
        }

        // The depot is chosen by key, so targetDepotKey must match a depot in the combo.
        depotCombo.selectByKey(new Integer(targetDepotKey));
        instrumentIdField.setText(instrumentId);
        quantityField.setDoubleValue(new Double(defaultQuantity));

        lookupInstrument();

        // Example: 10 selects index 0; -100, as passed by selectOpenPosition, selects index 1.
        if (defaultQuantity > 0) {
            buySellCombo.setSelectedIndex(0);
        } else {
            buySellCombo.setSelectedIndex(1);
        }
    }

    /**
     * Starts a new position-based booking in mode 1; positionBooking is set first because
     * handleFrameEvent resets bookingType to 0 while it is false.
     */
    public void startNewPosition() {
        final String action = "new";

        // All three flags are set before the new action runs, so findColumn later calls
        // "buchen_position" with mode 1 and key -1.
        this.positionBooking = true;
        this.bookingType = 1;
        this.openPositionMode = 1;

        tableToolbar.dispatchAction(action);
        bindDetailTable(this, tableToolbar, action, transactionTableModel, transactionTable, procedureCaller, rows);

        if ("change".equals(action) || "new".equals(action)) {
            commentEditor.getTextPane().setEditable(true);
        } else {
            commentEditor.getTextPane().setEditable(false);
        }

        // Looks up whatever id the instrument field holds after the new action.
        lookupInstrument();
    }

    /**
     * Lets the user choose an open position and starts a closing booking for it, or shows a notice
     * when the dialog returns without a selection.
     */
    public void selectOpenPosition() {
        // A fresh holder on every call, so an earlier selection is never reused.
        this.openPositionSelection = new ValueHolder();

        DlgOffPos positions = new DlgOffPos(javax.swing.JOptionPane.getRootFrame(), true, this.openPositionSelection);

        positions.setVisible(true);

        // Only a non-empty row vector counts as a selection.
        if (this.openPositionSelection.getValue() instanceof Vector && !((Vector) this.openPositionSelection.getValue()).isEmpty()) {
            // An open position was selected
            this.positionBooking = true;
            this.bookingType = 1;
            this.openPositionMode = 0;
            Vector aRow = (Vector) this.openPositionSelection.getValue();
            // The quantity is the negated open quantity, e.g. 100 open gives -100, which passes
            // findColumn's closing check and selects buy/sell index 1.
            startNewTransactionFor(((Integer) aRow.get(0)).intValue(),
                    (String) aRow.get(2), -1 * ((Double) aRow.get(4)).doubleValue());
        } else {
            JOptionPane.showMessageDialog(this,
                    "Aktion abgebrochen, da keine offene Position ausgewählt wurde!", "Hinweis",
                    javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public int getBookingType() {
        return this.bookingType;
    }

    public void setBookingType(int bookingType) {
        this.bookingType = bookingType;
    }

    public int getOpenPositionMode() {
        return this.openPositionMode;
    }

    public void setOpenPositionMode(int mode) {
        this.openPositionMode = mode;
    }

    public ValueHolder getOpenPositionSelection() {
        return this.openPositionSelection;
    }

    public void setOpenPositionSelection(ValueHolder openPositionSelection) {
        this.openPositionSelection = openPositionSelection;
    }

    public boolean isPositionBooking() {
        return this.positionBooking;
    }

    public void setPositionBooking(boolean positionBooking) {
        this.positionBooking = positionBooking;
    }

    /**
     * The date field's timestamp converted through OmUtil.getSqlStartDate.
     */
    public java.sql.Timestamp getStartDate() {
        return OmUtil.getSqlStartDate(dateField.getTimestamp());
    }

    /**
     * All three ratio handlers recompute profit, risk and ratio when their field loses focus.
     */
    void onPriceRatioFocusLost(FocusEvent evt) {
        updateRatios();
    }

    void onStopRatioFocusLost(FocusEvent evt) {
        updateRatios();
    }

    void onTargetRatioFocusLost(FocusEvent evt) {
        updateRatios();
    }

    /*
     * Neue Transaktion aus bestehender anlegen
     */
    private void copyTransaction(int transactionsTyp) {
        // Copies depot, instrument and absolute quantity from the selected row into a new plain
        // booking; type 1 keeps the quantity positive and any other type negates it.
        this.bookingType = 0;

        int depotNumber =
                ((Integer) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 1)).intValue();
        String isin = (String) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 2);
        double quantity =
                Math.abs(((Double) transactionTable.getModel().getValueAt(transactionTable.getSelectedRow(), 5)).
                doubleValue());

        // Example: a row quantity of -50 gives 50 for type 1 and -50 for type 2.
        quantity = transactionsTyp == 1 ? quantity : quantity * -1;

        try {
            // The form is filled later on the event dispatch thread by SetValueTask.
            SwingUtilities.invokeLater(new SetValueTask(this, depotNumber, isin, quantity));

        } catch (Exception e) {
            Logger.getLogger(getClass().getName()).log(java.util.logging.Level.SEVERE,
                    "Uncaught exception in copyTransaction(int transactionsTyp)", e);
        }
    }

    /**
     * Neue Buy-Transaktion als Kopie einer bestehenden anlegen
     */
    void onCopyAsBuy(ActionEvent evt) {
        // Type 1 is the buy copy and type 2 the sell copy.
        copyTransaction(1);
    }

    /**
     * Neue Sell-Transaktion als Kopie einer bestehenden anlegen
     */
    void onCopyAsSell(ActionEvent evt) {
        copyTransaction(2);
    }

    void onBuySellChanged(ItemEvent evt) {
        normalizeQuantitySign();
    }

    /**
     * Prints or exports the table's current model with the "transactionTable.jasper" report.
     */
    void onPrintTable(ActionEvent evt) {
        final ReportFrame reportFrame = new ReportFrame(
                "transactionTable.jasper", transactionTable.getModel());

        AppConfig2.getInstance().showDialogFrame(reportFrame, null, true);

    }

    /**
     * The new-position and close-position menu actions only queue their tasks on the event
     * dispatch thread.
     */
    void onNewPosition(ActionEvent evt) {
        try {
            SwingUtilities.invokeLater(new StartNewPositionTask(this));

        } catch (Exception e) {
            Logger.getLogger(getClass().getName()).log(java.util.logging.Level.SEVERE,
                    "Uncaught exception in menuItemNewPositionActionPerformed(ActionEvent evt)", e);
        }
    }

    void onClosePosition(ActionEvent evt) {
        try {
            SwingUtilities.invokeLater(new SelectOpenPositionTask(this));

        } catch (Exception e) {
            Logger.getLogger(getClass().getName()).log(java.util.logging.Level.SEVERE,
                    "Uncaught exception in menuItemNewPositionActionPerformed(ActionEvent evt)", e);
        }
    }
}
