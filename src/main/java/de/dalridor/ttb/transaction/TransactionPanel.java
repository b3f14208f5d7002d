/*
 * Shows and edits a batch of pending trade transactions from the TRANSACTIONSTAPEL table, in a
 * form above a sortable table. The constructor loads rows through TransactionQuery into a shared
 * Vector, and setEditing(true) copies the selected row into the form. findColumn validates the
 * form, builds the argument string in getLabel and calls an insert, update or delete procedure on
 * the shared SqlCommand; setColumnVisible then mirrors the form into the in-memory row.
 * updateCalculatedFields derives ratio, gain and risk from price, stops, quantity, contractFactor
 * and exchangeRate. bookingType and transactionPending link the position-entry methods with
 * findColumn and handleAction.
 */
package de.dalridor.ttb.transaction;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.BisConstants;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.settings.LookupCache;
import de.dalridor.bis.diary.DlgOffPos;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.query.TransactionQuery;
import de.dalridor.bis.query.ReferenceQuery;
import de.dalridor.bis.stamm.DlgWpSuche;
import de.dalridor.bis.stamm.SecuritySearchFrame;
import de.dalridor.bis.util.DlgCheckerInfo;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.omUtil.DateValidator;
import de.dalridor.ui.ActionButton;
import de.dalridor.ui.AutoSizeTable;
import de.dalridor.ui.BrandedIcon;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.DateTimeCellRenderer;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.KeyModel;
import de.dalridor.ui.RecordNavigationPanel;
import de.dalridor.ui.SortableTableModel;
import de.dalridor.ui.TimeSpinner;
import de.dalridor.ui.ValueHolder;
import de.dalridor.ui.VectorTableModel;
import de.dalridor.bis.combo.NamedComboBox;
import de.dalridor.bis.combo.ChoiceComboBox;
import de.dalridor.bis.combo.SelectComboBox;
import de.dalridor.bis.combo.PurchaseComboBox;
import de.dalridor.bis.combo.SixColumnComboBox;
import de.dalridor.bis.render.DecimalCellRenderer;
import de.dalridor.bis.render.BuySellCellRenderer;
import de.dalridor.bis.render.ReportFormats;
import de.dalridor.bis.render.TradeTypeCellRenderer;
import de.dalridor.bis.lookup.DepotLookup;
import de.dalridor.bis.lookup.CurrencyLookup;
import de.dalridor.bis.lookup.StrategieLookup;
import de.dalridor.bis.lookup.SignalLookup;
import de.dalridor.bis.lookup.OrderTypLookup;
import de.dalridor.bis.dbo.Measurement;
import de.dalridor.bis.report.ReportFrame;
import de.dalridor.bis.data.SecurityQuery;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.dao.jdbc.TransactionJdbcDao;
import de.dalridor.branding.Branding;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Extends EditPanel, whose hasChanges, restoreSelection, bindDetailTable and refreshView this
 * class calls, and overrides its hooks setEditing, reset, findColumn, getLabel, setColumnVisible,
 * setMessage and setEditable2. As a PropertyChangeListener it is registered on the strategy,
 * signal, order-type, stop, target, status and timeframe inputs and on the comment editor, so
 * edits there reach propertyChange.
 */
public class TransactionPanel extends EditPanel implements PropertyChangeListener {

    /**
     * Property name fired by findColumn after a successful database call, with MODE_IDLE (0) as
     * old value and the positive key as new value; because the two values always differ, listeners
     * are notified every time.
     */
    public static final String TRANSACTION_ACTION = "transactionAction";
    /**
     * Values used for bookingType and positionMode. MODE_IDLE is the default; findColumn only
     * calls the insert procedure for saveNew while bookingType equals MODE_IDLE. startNewEntry and
     * openOpenPositionDialog set MODE_ENTRY.
     */
    public static final int MODE_IDLE = 0;
    public static final int MODE_ENTRY = 1;
    private static final long serialVersionUID = 1L;

    private VectorTableModel transactionModel;

    /**
     * The same Vector that dataStore returns, replaced by reload and setData. Each element is a
     * row Vector indexed by the column positions relabelled in initColumnNames, and
     * setColumnVisible edits these Vectors in place, using the position stored in column 26.
     */
    private Vector rows;
    /**
     * Column headers from dataStore, relabelled in place by initColumnNames; reload keeps this
     * relabelled Vector, while setData swaps in the caller's.
     */
    private Vector columnNames;
    /**
     * Loads the TRANSACTIONSTAPEL rows. It also supplies getColumnCount for sizing new row Vectors
     * and convertValue, which turns form text into each column's cell type.
     */
    private TransactionQuery dataStore;
    /**
     * One SqlCommand serves every stored-procedure call. Each call sets the procedure name, then
     * the parameter list, then runs buildSql and queryKey, so a skipped setter would reuse the
     * previous call's value.
     */
    private SqlCommand batchStack;
    /**
     * Wrapper installed on the table. Every table.getModel().getValueAt(getSelectedRow(), …) in
     * this class reads through it, so the row index is the table's row and not necessarily the
     * position in rows.
     */
    SortableTableModel tableModel;
    /**
     * DepotLookup whose result set fills transactionTypeBox, the box placed beside the
     * depot-number label.
     */
    private DepotLookup instrumentModel;
    private CurrencyLookup currencyModel;
    private StrategieLookup strategyModel;
    private SignalLookup signalModel;
    private OrderTypLookup commentModel;
    /**
     * Date for new entries. reset fills it with the current timestamp only while it is still null,
     * so later resets keep that first date.
     */
    private Timestamp valueDate;
    private SecuritySearchFrame instrumentFinder;
    /**
     * 0 after the constructor and 1 once setData has supplied rows; the shown code never sets it
     * back to 0. handleAction uses the value 1 to show a notice on delete actions.
     */
    private int loadState = 0;
    /**
     * Cleared while setData swaps models, so propertyChange does not call restoreSelection on a
     * half-built table.
     */
    private boolean listening = true;
    KeyModel searchDialog;
    /**
     * Index of transactionTypeBox saved by rememberSelection or setSavedIndex and restored by
     * reset for the next new entry.
     */
    private int savedIndex = 0;
    /**
     * Instrument id of the last row shown by setEditing(true). reset puts it back into
     * instrumentField and looks it up, so a new entry starts on the same instrument.
     */
    private String instrumentId = "";
    /**
     * Divisor for gain and risk, 1.0 until a row (column 20) or lookupInstrument (result column 8)
     * supplies one. A value of 0 makes the double division yield Infinity or NaN rather than
     * throw.
     */
    private double contractFactor = 1.0;
    /**
     * Multiplier for gain and risk. It defaults to 1.0 and is read from row column 21 or from
     * lookup result column 9.
     */
    private double exchangeRate = 1.0;
    /**
     * Written to row column 25 and appended last in getLabel. It is copied from the selected row
     * and set to MODE_ENTRY by the position-entry methods. copyTransaction resets it to MODE_IDLE,
     * and so does handleAction whenever no entry is pending.
     */
    private int bookingType = 0;
    /**
     * -1 until startNewEntry (MODE_ENTRY) or openOpenPositionDialog (MODE_IDLE) sets it; this
     * class only exposes it through getMode and setMode.
     */
    private int positionMode = -1;
    /**
     * Holder that the DlgOffPos dialog fills with the chosen open-position row, a Vector from
     * which openOpenPositionDialog reads indexes 0, 2 and 4.
     */
    private ValueHolder positionChoice;
    /**
     * True while a position-based entry is in progress, which keeps handleAction from resetting
     * bookingType. It is cleared by a cancel action or by a save that returns a positive key, and
     * isEditing returns it.
     */
    private boolean transactionPending = false;
    /**
     * Set by refreshView when the selected transaction resolves to exactly one reference with
     * exactly one position.
     */
    private int selectedPositionId = -1;
    private JButton bookButton;
    private JButton deleteButton;
    private ActionButton searchButton;
    private JPanel formPanel;
    private JScrollPane tableScroll;
    private JPopupMenu.Separator separatorTop;
    private JPopupMenu.Separator separatorBottom;
    private NamedComboBox marketStatusBox;
    private ChoiceComboBox mentalStatusBox;
    private JMenuItem closePositionItem;
    private JMenuItem buyFromSelectionItem;
    private JMenuItem newPositionItem;
    private JMenuItem printItem;
    private JMenuItem sellFromSelectionItem;
    private DbComboBox transactionTypeBox;
    private SelectComboBox orderTypeBox;
    private DbComboBox signalBox;
    private DbComboBox strategyBox;
    private PurchaseComboBox sideBox;
    private DbComboBox currencyBox;
    private InteractivePanel contentPanel;
    private CustomLabel riskLabel;
    private CustomLabel orderTypeLabel;
    private CustomLabel timeframeLabel;
    private CustomLabel marketStatusLabel;
    private CustomLabel mentalStatusLabel;
    private CustomLabel feesLabel;
    private CustomLabel trailStopLabel;
    private JLabel ratioHintLabel;
    private CustomLabel chanceLabel;
    private CustomLabel dateLabel;
    private CustomLabel depotLabel;
    private CustomLabel feesFieldLabel;
    private CustomLabel initialStopLabel;
    private CustomLabel instrumentLabel;
    private CustomLabel commentLabel;
    private CustomLabel priceLabel;
    private CustomLabel emptyLabel;
    private CustomLabel signalLabel;
    private CustomLabel strategyLabel;
    private CustomLabel sideLabel;
    private CustomLabel currencyLabel;
    private RecordNavigationPanel toolBar;
    AutoSizeTable table;
    private FormattedInputField quantityField;
    private FormattedInputField trailStopField;
    private FormattedInputField ratioField;
    private FormattedInputField gainField;
    private DatePickerPanel dateField;
    private FormattedInputField feesField;
    private FormattedInputField initialStopField;
    FormattedInputField instrumentField;
    private FormattedInputField priceField;
    private FormattedInputField targetField;
    private FormattedInputField riskField;
    private TimeSpinner timeField;
    private CustomLabel timeSeparatorLabel;
    private HtmlEditorPanel commentEditor;
    JPopupMenu tablePopup;
    private JTextField instrumentNameField;


    private SixColumnComboBox signalTimeBox;

    /**
     * Order matters here. initColumnNames relabels the headers before the table model is built.
     * initComponents must run before any widget is touched, and the lookup boxes are filled after
     * it. configureColumns runs only after table.setModel because it addresses columns of the
     * installed model. An empty batch clears the form instead of selecting a row.
     */
    public TransactionPanel() {
        batchStack = new SqlCommand();
        // The load call must come before getRows and getColumnNames, which return what it fetched.
        dataStore = new TransactionQuery("TRANSACTIONSTAPEL");
        dataStore.load();
        rows = dataStore.getRows();
        columnNames = dataStore.getColumnNames();
        initColumnNames();
        transactionModel = new VectorTableModel(rows, columnNames);
        transactionModel.addTableModelListener(new TableModelChangeListener(this));
        tableModel = new SortableTableModel(transactionModel);
        searchDialog = new KeyModel();
        // Change listener on the KeyModel that openSearchDialog later passes to the instrument
        // search dialog.
        searchDialog.addChangeListener(new OwnerChangeListenerN(this));
        initComponents();
        sideBox.populate();
        orderTypeBox.populate();
        signalTimeBox.load();
        mentalStatusBox.populate();
        marketStatusBox.load();
        // German text for a refused delete. It says the transaction is already linked with another
        // transaction into a trade, and the user should delete that other transaction or the trade
        // first.
        batchStack.setDeleteErrorMessage("Die Transaktion kann nicht gelöscht werden, da sie bereits " + "\n" + "mit einer anderen Transaktion zu einem Trade verknüpft wurde!" + " " + "\n" + "Bitte löschen Sie zunächst die andere Transaktion," + "\n" + " oder alternativ den betreffenden Trade im Fenster \"Realisierte Positionen\"!");
        table.setModel(tableModel);
        table.getTableHeader().addMouseListener(new HeaderSortMouseAdapter(this));
        initLayout();
        toolBar.getSelf().setTableModel(table);
        configureColumns();
        // Listeners are attached only after the real model is installed, replacing the placeholder
        // model that initComponents set.
        table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
        tableScroll.addMouseListener(new HeaderPopupAdapter(this));
        table.addMouseListener(new TablePopupAdapter(this));
        if (!(rows.isEmpty())) {
            table.selectFirstRow();
        } else {
            setEditing(false);
        }
        // The comment editor starts read-only; handleAction and the entry methods make it editable
        // only for the new and change actions. Its hyperlink and image defaults come from the
        // AppConfig statics, which storeLocaleStrings updates after each successful save.
        commentEditor.getTextPane().setEditable(false);
        commentEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        commentEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        commentEditor.setImageUrl(AppConfig.defaultImagePath);
        commentEditor.setImageFolder(AppConfig.clipboardDir);
        // Tab order of the form: depot, instrument, date, time, side, quantity, order type, fees,
        // price, target, initial stop, trailing stop, market status, mental status, strategy,
        // signal, timeframe and comment text.
        this.setFocusTraversalPolicy(OmUtil.createFocusPolicy(new JComponent[]{transactionTypeBox, instrumentField, dateField.getDateSpinner().getEditor(), timeField.getTextField(), sideBox, quantityField, orderTypeBox, feesField, priceField, targetField, initialStopField, trailStopField, marketStatusBox, mentalStatusBox, strategyBox, signalBox, signalTimeBox, commentEditor.getTextPane()}));
        this.setFocusCycleRoot(true);
        // The batch buttons are built after initComponents because they are added to toolBar,
        // which initComponents creates. They start enabled only when rows exist.
        initBookButton();
        initDeleteButton();
        bookButton.setEnabled(!(rows.isEmpty()));
        deleteButton.setEnabled(!(rows.isEmpty()));
    }

    /**
     * Ignores the event and queues a FieldRefreshTask on the Swing event thread, so the refresh
     * runs after the current event has been handled.
     */
    public void scheduleRefresh(PropertyChangeEvent evt) {
        SwingUtilities.invokeLater(new FieldRefreshTask(this));
    }

    /**
     * Sets German headers by model index. Column 3 is the instrument name, 16 the comment and 25
     * the booking. Indexes 5, 6 and 11 get empty headers. Indexes 17 to 24 and 26 keep the
     * database names, because configureColumns gives them zero width. The Vector must already hold
     * at least 26 entries, since setElementAt throws for an index at or past its size.
     */
    private void initColumnNames() {
        columnNames.setElementAt("Trans.-ID.", 0);
        columnNames.setElementAt("Depot-Nr.", 1);
        columnNames.setElementAt("Instr.-Id.", 2);
        columnNames.setElementAt("Kauf/Verkauf", 4);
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

    /**
     * Does nothing, so table model events trigger no work in this panel.
     */
    void onTableModelChanged(TableModelEvent evt) {
    }

    /**
     * Registers this panel as value listener on the ten secondary inputs, so editing any of them
     * calls propertyChange. Price, quantity, fees and the other core inputs are not registered.
     */
    void initLayout() {
        strategyBox.addValueChangeListener(this);
        signalBox.addValueChangeListener(this);
        orderTypeBox.addValueChangeListener(this);
        commentEditor.addInteractiveListener(this);
        initialStopField.addValueChangeListener(this);
        targetField.addValueChangeListener(this);
        trailStopField.addValueChangeListener(this);
        marketStatusBox.addValueChangeListener(this);
        mentalStatusBox.addValueChangeListener(this);
        signalTimeBox.addValueChangeListener(this);
    }

    /**
     * Columns 2, 3 and 6 get width 120 with the flag true. Columns 17 to 24 and 26 get the flag
     * false and width 0, yet they still carry values the form needs: setEditing reads 20 to 24,
     * and setColumnVisible reads the last column to find a row's position in rows. The
     * constructor, reload and setData call this after each setModel.
     */
    void configureColumns() {
        table.setColumnWidth(2, true, 120);
        table.setColumnWidth(3, true, 120);
        table.setColumnWidth(6, true, 120);
        table.setColumnWidth(17, false, 0);
        table.setColumnWidth(18, false, 0);
        table.setColumnWidth(19, false, 0);
        table.setColumnWidth(20, false, 0);
        table.setColumnWidth(21, false, 0);
        table.setColumnWidth(22, false, 0);
        table.setColumnWidth(23, false, 0);
        table.setColumnWidth(24, false, 0);
        table.setColumnWidth(26, false, 0);
        // Renderers are applied together with the widths, so every call after a model swap also
        // restores the number and date formatting.
        applyCellRenderers();
    }

    /**
     * Adds the batch-booking button with mnemonic u and ConfirmPostListener as its handler. The
     * constructor, reload and handleAction decide when it is enabled.
     */
    private void initBookButton() {
        bookButton = new JButton("Stapel verbuchen");
        bookButton.setToolTipText("Transaktions-Stapel komplett verbuchen");
        bookButton.setMnemonic('u');
        bookButton.setIcon(new BrandedIcon("", 11, Branding.getInstance().getIconPath(), Branding.getInstance().getIconName()));
        bookButton.addActionListener(new ConfirmPostListener(this));
        toolBar.getToolBar().add(bookButton);
    }

    /**
     * Adds the batch-delete button with mnemonic p and ConfirmDeleteListener as its handler; it
     * follows the same enabling rules as bookButton.
     */
    private void initDeleteButton() {
        deleteButton = new JButton("Stapel löschen");
        deleteButton.setToolTipText("Transaktions-Stapel komplett löschen");
        deleteButton.setMnemonic('p');
        deleteButton.setIcon(new BrandedIcon("", 11, Branding.getInstance().getIconPath(), Branding.getInstance().getIconName()));
        deleteButton.addActionListener(new ConfirmDeleteListener(this));
        toolBar.getToolBar().add(deleteButton);
    }

    /**
     * Calls the transactionstapel_buchen procedure and returns queryKey's result. The parameter
     * list and SQL are set afresh here because batchStack still holds the last save or delete
     * call.
     */
    final int bookBatch() {
        batchStack.setProcedureName("transactionstapel_buchen");
        batchStack.setParameterList("");
        batchStack.buildSql("");
        return batchStack.queryKey();
    }

    /**
     * Deletes all rows through TransactionJdbcDao on AppConfig2's connection. It returns 1 when
     * deleteAll finishes and -1 when it throws SQLException, which is logged at SEVERE.
     */
    final int testConnection() {
        int id = -1;
        TransactionJdbcDao testCon = new TransactionJdbcDao();
        try {
            testCon.deleteAll(AppConfig2.getInstance().getOmConnection());
            id=1;
        } catch (SQLException ex) {
            Logger.getLogger(TransactionPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return id;
    }

    /**
     * Reloads the batch from the database and rebuilds both table models around the new rows,
     * keeping the already relabelled columnNames. It then repeats the constructor's column setup
     * and lets the toolbar recompute its buttons. It selects the first row or clears the form, and
     * enables the batch buttons only when rows exist.
     */
    final void reload() {
        this.dataStore.load();
        this.rows = dataStore.getRows();
        transactionModel = new VectorTableModel(rows, columnNames);
        tableModel = new SortableTableModel(transactionModel);
        table.setModel(tableModel);
        configureColumns();
        toolBar.updateButtonStates();
        if (!(rows.isEmpty())) {
            table.selectFirstRow();
        } else {
            this.setEditing(false);
        }
        bookButton.setEnabled(!(rows.isEmpty()));
        deleteButton.setEnabled(!(rows.isEmpty()));
    }

    // Chance/risk ratio, gain at target and risk at the initial stop.
    private void updateCalculatedFields() {
        // Zero in any field means not entered, so a genuine price of 0 also disables the ratio.
        // Example: price 100, stop 90 and target 130 give (130 - 100) / (100 - 90) = 3.0, shown
        // bold and green. A short with price 100, stop 110 and target 70 also gives (70 - 100) /
        // (100 - 110) = 3.0, because both differences change sign.
        double price = priceField.getNumericValue();
        double stop = initialStopField.getNumericValue();
        double target = targetField.getNumericValue();
        if (price != 0 && stop != 0 && target != 0) {
            double calculatedRatio = (target - price) / (price - stop);
            ratioField.setDoubleValue(new Double(calculatedRatio));
            updateRatioColor(calculatedRatio);
            ratioField.setFont(ratioField.getFont().deriveFont(Font.BOLD));
        } else {
            // Without a ratio the field takes gainField's colour, so the red, amber or green of an
            // earlier ratio does not linger. The field is also disabled and emptied.
            ratioField.setForeground(gainField.getForeground());
            ratioField.setFont(ratioField.getFont().deriveFont(Font.PLAIN));
            ratioField.setEnabled(false);
            ratioField.setText("");
        }
        // Gain and risk multiply the price distance by quantity and exchangeRate and divide by
        // contractFactor. Example: quantity 50, price 100, target 130, stop 90, rate 1 and factor
        // 1 give gain 50 * 30 = 1500 and risk 50 * 10 = 500. A sell of -50 at 100, with target 70
        // and stop 110, gives the same 1500 and 500, because the negative quantity turns the signs
        // back.
        double quantity = quantityField.getNumericValue();
        if (quantity != 0 && price != 0 && target != 0) {
            double gain = quantity * (target - price) * exchangeRate / contractFactor;
            gainField.setDoubleValue(new Double(gain));
        } else {
            gainField.setText("");
        }
        if (quantity != 0 && price != 0 && stop != 0) {
            double risk = quantity * (price - stop) * exchangeRate / contractFactor;
            riskField.setDoubleValue(new Double(risk));
        } else {
            riskField.setText("");
        }
    }

    /**
     * Colours by band: below 1 red, from 1 up to 2 amber, 2 or more green. For example, 1.5 is
     * amber and 3.0 green. It re-enables the field that the no-ratio branch disabled. A NaN ratio,
     * from price, stop and target all being equal, matches no band and keeps the previous colour.
     */
    private void updateRatioColor(double ratio) {
        ratioField.setEnabled(true);
        if (ratio < 1) {
            ratioField.setForeground(BisConstants.COLOR_RED);
        } else if (ratio >= 1 && ratio < 2) {
            ratioField.setForeground(BisConstants.COLOR_AMBER);
        } else if (ratio >= 2) {
            ratioField.setForeground(BisConstants.COLOR_GREEN);
        }
        ratioField.repaint();
    }

    private void applyCellRenderers() {
        // Number formats default to ReportFormats and are replaced by the LookupCache labels when
        // those are non-empty; the instanceof test also screens out null. Quantity (column 5) uses
        // the first format, the price, target and stop columns 7, 10, 11 and 12 use the second,
        // and fees use the renderer's own default.
        String valueFormat = ReportFormats.balanceFormat();
        String decimalFormat = ReportFormats.amountFormat();
        String valueTemplate = LookupCache.getInstance().getTopCategoryLabel();
        String decimalTemplate = LookupCache.getInstance().getTopPeriodLabel();
        if (valueTemplate instanceof String && valueTemplate.length() > 0) {
            valueFormat = valueTemplate;
        }
        if (decimalTemplate instanceof String && decimalTemplate.length() > 0) {
            decimalFormat = decimalTemplate;
        }
        // Columns 5, 6 and 11 all have an empty header, so they are fetched by index.
        // JTable.getColumn by header text would return the first column with that empty name. The
        // other columns are fetched by their unique header.
        table.getColumn(table.getColumnName(4)).setCellRenderer(new TradeTypeCellRenderer());
        table.getColumnModel().getColumn(6).setCellRenderer(new DateTimeCellRenderer());
        table.getColumnModel().getColumn(5).setCellRenderer(new DecimalCellRenderer(valueFormat));
        table.getColumn(table.getColumnName(7)).setCellRenderer(new DecimalCellRenderer(decimalFormat));
        table.getColumn(table.getColumnName(8)).setCellRenderer(new DecimalCellRenderer());
        table.getColumn(table.getColumnName(10)).setCellRenderer(new DecimalCellRenderer(decimalFormat));
        table.getColumnModel().getColumn(11).setCellRenderer(new DecimalCellRenderer(decimalFormat));
        table.getColumn(table.getColumnName(12)).setCellRenderer(new DecimalCellRenderer(decimalFormat));
        table.getColumn(table.getColumnName(25)).setCellRenderer(new BuySellCellRenderer());
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Ignored while setData is swapping models or while the form holds unsaved edits.
        // Otherwise, a value change in any registered input makes EditPanel restore the table
        // selection using toolBar and table.
        if ((this.listening) && !(this.hasChanges())) {
            restoreSelection(true, toolBar, table);
        }
    }

    /**
     * With true, copies the selected row into the form; a row must be selected, since
     * getSelectedRow returns -1 otherwise. Each cast expects that column's cell type: Integer for
     * columns 1, 4, 15 and 22 to 25; Double for 5, 7, 8, 10 to 12, 20 and 21; Timestamp for 6.
     * With false, it empties every input, sets date and time to the start of today and deselects
     * the lookups by passing null.
     */
    @Override
    public void setEditing(boolean enable) {
        if (enable) {
            // Applies the number patterns for the depot currently selected in transactionTypeBox
            // before any values are written.
            fillFromInstrument();
            transactionTypeBox.selectByKey((Integer) table.getModel().getValueAt(table.getSelectedRow(), 1));
            instrumentField.setText(table.getModel().getValueAt(table.getSelectedRow(), 2).toString().trim());
            sideBox.selectById((Integer) table.getModel().getValueAt(table.getSelectedRow(), 4));
            quantityField.setDoubleValue((Double) table.getModel().getValueAt(table.getSelectedRow(), 5));
            dateField.setDate((Timestamp) table.getModel().getValueAt(table.getSelectedRow(), 6));
            // Column 6 holds a single Timestamp that feeds both the date picker and the time
            // spinner.
            timeField.setValue((Timestamp) table.getModel().getValueAt(table.getSelectedRow(), 6));
            priceField.setDoubleValue((Double) table.getModel().getValueAt(table.getSelectedRow(), 7));
            feesField.setDoubleValue((Double) table.getModel().getValueAt(table.getSelectedRow(), 8));
            currencyBox.selectByKey(table.getModel().getValueAt(table.getSelectedRow(), 9));
            initialStopField.setDoubleValue((Double) table.getModel().getValueAt(table.getSelectedRow(), 10));
            targetField.setDoubleValue((Double) table.getModel().getValueAt(table.getSelectedRow(), 11));
            trailStopField.setDoubleValue((Double) table.getModel().getValueAt(table.getSelectedRow(), 12));
            strategyBox.selectByKey(table.getModel().getValueAt(table.getSelectedRow(), 13));
            signalBox.selectByKey(table.getModel().getValueAt(table.getSelectedRow(), 14));
            orderTypeBox.selectById((Integer) table.getModel().getValueAt(table.getSelectedRow(), 15));
            // An empty or blank comment starts a new document instead of loading empty HTML.
            if (table.getModel().getValueAt(table.getSelectedRow(), 16).toString().trim().length() == 0) {
                commentEditor.newDocument();
            } else {
                commentEditor.loadHtml(table.getModel().getValueAt(table.getSelectedRow(), 16).toString().trim());
            }
            // Kept for reset, which pre-fills the next new entry with this instrument.
            instrumentId = instrumentField.getText().trim();
            contractFactor = (Double) table.getModel().getValueAt(table.getSelectedRow(), 20);
            exchangeRate = (Double) table.getModel().getValueAt(table.getSelectedRow(), 21);
            // Runs after contractFactor and exchangeRate are read from columns 20 and 21, so gain
            // and risk use this row's factors and not those of the previously shown row.
            updateCalculatedFields();
            mentalStatusBox.selectById((Integer) table.getModel().getValueAt(table.getSelectedRow(), 22));
            marketStatusBox.selectById((Integer) table.getModel().getValueAt(table.getSelectedRow(), 23));
            signalTimeBox.selectById((Integer) table.getModel().getValueAt(table.getSelectedRow(), 24));
            // Kept so that getLabel and fillRowVector send this row's booking type back unchanged
            // when it is saved.
            bookingType = (Integer) table.getModel().getValueAt(table.getSelectedRow(), 25);
            instrumentNameField.setText((String) table.getModel().getValueAt(table.getSelectedRow(), 3));
            instrumentNameField.setCaretPosition(0);
        } else {
            transactionTypeBox.selectByKey((Object) null);
            instrumentField.setText("");
            sideBox.selectById((Integer) null);
            quantityField.setText("");
            dateField.setValue(AppConfig2.getInstance().todayStart());
            timeField.setValue(AppConfig2.getInstance().todayStart());
            priceField.setText("");
            feesField.setText("");
            initialStopField.setText("");
            targetField.setText("");
            trailStopField.setText("");
            ratioField.setText("");
            currencyBox.selectByKey((Object) null);
            strategyBox.selectByKey((Object) null);
            signalBox.selectByKey((Object) null);
            orderTypeBox.selectById((Integer) null);
            commentEditor.newDocument();
            mentalStatusBox.selectById((Integer) null);
            marketStatusBox.selectById((Integer) null);
            signalTimeBox.selectById((Integer) null);
            instrumentNameField.setText("");
        }
        // The popup copy items depend on whether a row is selected, so they are refreshed after
        // each fill or clear.
        updateButtonStates();
    }

    /**
     * copyTransaction reads the selected row, so the buy and sell copy items are enabled only
     * while getSelectedRow is 0 or more.
     */
    private void updateButtonStates() {
        if (table.getSelectedRow() >= 0) {
            buyFromSelectionItem.setEnabled(true);
            sellFromSelectionItem.setEnabled(true);
        } else {
            buyFromSelectionItem.setEnabled(false);
            sellFromSelectionItem.setEnabled(false);
        }
    }

    /**
     * Prepares the form for a new entry, starting from the remembered depot index and instrument.
     * A non-empty id is looked up to fill name, currency and factors; an empty one clears the
     * currency. Price becomes 0 only when blank, so a price typed earlier survives. Quantity,
     * fees, stops and target take AppConfig2 defaults, and time takes the current minute.
     * updateCalculatedFields runs last, so the derived fields match these defaults.
     */
    @Override
    public void reset() {
        if (!(valueDate instanceof Timestamp)) {
            valueDate = AppConfig2.getInstance().getCurrentTimestamp();
        }
        transactionTypeBox.setSelectedIndex(savedIndex);
        instrumentField.setText(this.instrumentId);
        if (!(instrumentId.isEmpty())) {
            lookupInstrument();
        } else {
            currencyBox.selectByPrefix((Object) null);
        }
        sideBox.setSelectedIndex(0);
        orderTypeBox.setSelectedIndex(0);
        if (priceField.getText().trim().length() == 0) {
            priceField.setDoubleValue(new Double(0.0));
        }
        this.quantityField.setDoubleValue(AppConfig2.getInstance().getScaleFactor());
        this.feesField.setDoubleValue(AppConfig2.getInstance().getStartValue());
        this.initialStopField.setDoubleValue(AppConfig2.getInstance().getEndValue());
        this.targetField.setDoubleValue(AppConfig2.getInstance().getMinValue());
        this.trailStopField.setDoubleValue(AppConfig2.getInstance().getMaxValue());
        timeField.setValue(AppConfig2.getInstance().getCurrentMinuteTimestamp());
        dateField.setDate(valueDate);
        transactionTypeBox.requestFocus();
        strategyBox.selectByKey(new Integer(0));
        mentalStatusBox.selectById((Integer) null);
        marketStatusBox.selectById((Integer) null);
        signalTimeBox.selectById((Integer) null);
        updateCalculatedFields();
    }

    /**
     * Validates the form and runs the stored procedure for the type saveNew (transactionstapel_i),
     * save (transactionstapel_u) or delete (transactionstapel_d), matched ignoring case. It
     * returns queryKey's key, or 0 when nothing ran, validation failed or the date was rejected; a
     * positive key counts as success. Example: save with price 100 and initial stop 100 fails
     * validation, shows the checker dialog and returns 0.
     */
    @Override
    public int findColumn(String type) {
        int key = 0;
        // Text for the error dialog shown when isDateValid rejects the date and time.
        String message = "Die Transaktion kann nicht gespeichert werden, da das Transaktionsdatum ungültig ist!" + "\n";
        boolean valid = true;
        // hintRows feeds the checker dialog. Each entry is a two-element Vector holding Boolean
        // false and the message text.
        Vector hintRows = new Vector();
        Vector tmpRows = new Vector();
        // A blank instrument fails every type, delete included.
        if (instrumentField.getText().trim().isEmpty()) {
            valid = false;
            Vector row = new Vector();
            row.add(new Boolean(false));
            row.add("Sie haben noch kein Handelsinstrument angegeben. Bitte überprüfen Sie Ihre Angaben!");
            tmpRows.add(row);
            copyErrorRows(hintRows, tmpRows);
        }
        // The stop and target checks apply only to saves with a positive price. Each runs only
        // while valid is still true, so at most one hint row is collected. copyErrorRows copies
        // all of tmpRows each time, so these guards are also what keep hintRows at a single entry.
        if (priceField.getNumericValue() > 0 && (type.equalsIgnoreCase("saveNew") || type.equalsIgnoreCase("save"))) {
            if (valid && initialStopField.getNumericValue() == priceField.getNumericValue()) {
                valid = false;
                Vector row = new Vector();
                row.add(new Boolean(false));
                row.add("Initial-Stopp hat den gleichen Wert wie der Kurs? Das kann nicht sein!" + "\n" + " Bitte überprüfen Sie Ihre Angaben!");
                tmpRows.add(row);
                copyErrorRows(hintRows, tmpRows);
            }
        }
        if (priceField.getNumericValue() > 0 && (type.equalsIgnoreCase("saveNew") || type.equalsIgnoreCase("save"))) {
            if (valid && targetField.getNumericValue() == priceField.getNumericValue()) {
                valid = false;
                Vector row = new Vector();
                row.add(new Boolean(false));
                row.add("Kursziel hat den gleichen Wert wie der Kurs? Das kann nicht sein!" + "\n" + " Bitte überprüfen Sie Ihre Angaben!");
                tmpRows.add(row);
                copyErrorRows(hintRows, tmpRows);
            }
        }
        // Inserts run only while bookingType is MODE_IDLE, that is, while no position-based entry
        // has set MODE_ENTRY. The SQL is built before the date check, but queryKey runs only when
        // isDateValid passes; otherwise the error dialog appears and key stays 0.
        if (type.equalsIgnoreCase("saveNew") && bookingType == MODE_IDLE && valid) {
            batchStack.setProcedureName("transactionstapel_i");
            batchStack.setParameterList(getLabel(type));
            batchStack.buildSql("");
            if (this.isDateValid()) {
                key = batchStack.queryKey();
            } else {
                JOptionPane.showMessageDialog(this, message, "Fehler-Hinweis", JOptionPane.ERROR_MESSAGE);
            }
        }
        // Delete passes only the selected row's id from column 0, as built by getLabel.
        if (type.equalsIgnoreCase("delete") && valid) {
            batchStack.setProcedureName("transactionstapel_d");
            batchStack.setParameterList(getLabel(type));
            batchStack.buildSql("");
            key = batchStack.queryKey();
        }
        if (type.equalsIgnoreCase("save") && valid) {
            Integer tmp = (Integer) table.getModel().getValueAt(table.getSelectedRow(), 1);
            // Update sends the full argument list, headed by the selected row's id.
            batchStack.setProcedureName("transactionstapel_u");
            batchStack.setParameterList(getLabel(type));
            batchStack.buildSql("");
            key = batchStack.queryKey();
        }
        // On success, saves the editor's last hyperlink and image paths as defaults, ends any
        // pending position entry and notifies TRANSACTION_ACTION listeners with the new key.
        if (key > 0) {
            this.storeLocaleStrings();
            this.transactionPending = false;
            this.firePropertyChange(TRANSACTION_ACTION, MODE_IDLE, key);
        }
        // Failed validation shows the collected hints in a modal DlgCheckerInfo on the root frame.
        if (!(valid)) {
            de.dalridor.bis.util.VectorTableModel hintModel = new de.dalridor.bis.util.VectorTableModel(hintRows);
            DlgCheckerInfo checkerInfo = new DlgCheckerInfo(JOptionPane.getRootFrame(), true, hintModel);
            checkerInfo.setVisible(true);
        }
        // CommitTask is queued and runs on the event thread once the current event handling,
        // including the caller's, has finished.
        if (key > 0) {
            SwingUtilities.invokeLater(new CommitTask(this));
        }
        return key;
    }

    /**
     * Appends every element of fromRows to toRows; neither Vector is cleared.
     */
    private void copyErrorRows(Vector toRows, Vector fromRows) {
        for (int i = 0; i < fromRows.size(); i++) {
            toRows.add((Vector) fromRows.get(i));
        }
    }

    /**
     * Joins the picker's date and the spinner's time into one Timestamp and asks DateValidator
     * whether it lies within its limit.
     */
    private boolean isDateValid() {
        Timestamp fromTime = OmUtil.combineDateTime(dateField.getTimestamp(), timeField.getTimestamp());
        return (new DateValidator().isWithinLimit(new Date(fromTime.getTime())));
    }

    /**
     * Copies non-empty hyperlink and image paths from the editor into the AppConfig statics that
     * the constructor reads, so the next panel's editor starts from the paths used last.
     */
    private void storeLocaleStrings() {
        String hyperlinkAddress = commentEditor.getHyperlinkUrl();
        String imageAddress = commentEditor.getImageUrl();
        if (hyperlinkAddress instanceof String && hyperlinkAddress.length() > 0) {
            AppConfig.defaultHyperlinkPath = hyperlinkAddress;
        }
        if (imageAddress instanceof String && imageAddress.length() > 0) {
            AppConfig.defaultImagePath = imageAddress;
        }
    }

    /**
     * Shows rows supplied by the caller instead of the database load. The caller's columnNames is
     * relabelled in place, so it needs at least 26 entries, and configureColumns needs 27 columns.
     * The new button is hidden, the toolbar is made inactive, and loadState 1 turns on the delete
     * notice in handleAction. listening stays false throughout, so changes during the swap do not
     * call restoreSelection.
     */
    public void setData(Vector rows, Vector columnNames) {
        this.rows = rows;
        this.columnNames = columnNames;
        listening = false;
        loadState = 1;
        initColumnNames();
        transactionModel = new VectorTableModel(rows, columnNames);
        tableModel = new SortableTableModel(transactionModel);
        table.setModel(tableModel);
        configureColumns();
        toolBar.updateButtonStates();
        toolBar.setNewVisible(false);
        toolBar.setActive(false);
        if (!(rows.isEmpty())) {
            table.selectFirstRow();
        } else {
            setEditing(false);
        }
        listening = true;
    }

    // Builds the parameter list passed to the batch stored procedures.
    @Override
    public String getLabel(String action) {
        // New rows send the literal text null as their id; delete and save send the selected row's
        // column 0.
        String modelID = "null";
        if (action.equalsIgnoreCase("delete") || action.equalsIgnoreCase("save")) {
            modelID = table.getModel().getValueAt(table.getSelectedRow(), 0).toString();
        }
        String label;
        // Delete needs only the id. The other actions build a positional list: id, depot key,
        // quoted instrument, side id, quantity, quoted date and time, price, fees, quoted
        // currency, initial stop, target, trailing stop, quoted comment HTML, strategy, signal,
        // order type, mental status, market status, timeframe and bookingType. Reordering it
        // changes which procedure parameter receives each value. Quoted text passes through
        // OmUtil.replaceApostrophe.
        if (action.equalsIgnoreCase("delete")) {
            label = modelID;
        } else {
            // A blank signal goes through OmUtil.nullIfEmpty unquoted, and any other signal is
            // quoted. The trailing comma belongs to signalID, which is why the next value follows
            // it without one.
            String signalID = signalBox.getSelectedColumnText(1).trim().length() == 0 ? OmUtil.nullIfEmpty(signalBox.getSelectedColumnText(1).trim()) + "," : "'" + OmUtil.replaceApostrophe(signalBox.getSelectedColumnText(1).trim()) + "',";
            // The timestamp literal is the first 10 characters of the picker's day text, a space
            // and the spinner's time text, so the day text must be at least 10 characters long.
            // Strategy also passes through nullIfEmpty, and the id-based boxes through
            // OmUtil.toTrimmedString.
            label = modelID + "," + transactionTypeBox.getSelectedColumnText(1).trim() + ",\'" + OmUtil.replaceApostrophe(instrumentField.getText().trim()) + "\'," + sideBox.getSelectedId().toString() + "," + quantityField.getDoubleString().trim() + ",\'" + dateField.getDayText().trim().substring(0, 10) + " " + timeField.getTimeText().trim() + "\'," + priceField.getDoubleString().trim() + "," + feesField.getDoubleString().trim() + ",\'" + OmUtil.replaceApostrophe(currencyBox.getSelectedColumnText(1).trim()) + "\'," + initialStopField.getDoubleString().trim() + "," + targetField.getDoubleString().trim() + "," + trailStopField.getDoubleString().trim() + ",\'" + OmUtil.replaceApostrophe(commentEditor.getHtmlText().trim()) + "\'," + OmUtil.nullIfEmpty(strategyBox.getSelectedColumnText(1).trim()) + "," + signalID + OmUtil.toTrimmedString(orderTypeBox.getSelectedId()) + "," + OmUtil.toTrimmedString(mentalStatusBox.getSelectedId()) + "," + OmUtil.toTrimmedString(marketStatusBox.getSelectedId()) + "," + OmUtil.toTrimmedString(signalTimeBox.getSelectedId()) + "," + String.valueOf(bookingType);
        }
        return label;
    }

    /**
     * After a save, mirrors the form into the table. A new row gets a fresh Vector sized to
     * dataStore's column count, filled with the returned id, then appended and selected. An
     * existing row is found through the last view column, the zero-width column 26, which holds
     * the row's index in rows. This locates the right Vector even when the table is sorted. That
     * Vector is changed in place, passed to setRow, and the derived fields are recomputed.
     */
    @Override
    public void setColumnVisible(boolean newRow, int modelID) {
        Vector thisRow = new Vector();
        thisRow.setSize(dataStore.getColumnCount());
        if (newRow) {
            fillRowVector(thisRow, newRow, modelID);
            tableModel.addRow(thisRow);
            table.selectLastRow();
        } else {
            // Relies on column 26 being the table's last column.
            int row = (Integer) table.getModel().getValueAt(table.getSelectedRow(), table.getColumnCount() - 1);
            thisRow = (Vector) rows.elementAt(row);
            fillRowVector(thisRow, newRow, modelID);
            tableModel.setRow(thisRow, row);
            updateCalculatedFields();
        }
    }

    /**
     * Writes each form value into the row at the same column positions that setEditing reads,
     * converting the text to the column's cell type with dataStore.convertValue. Columns 17 to 19
     * are never written here. Id (column 0) and position (column 26) are set only for new rows, so
     * an edited row keeps both. A new row's position is rows.size() as read before the row is
     * added.
     */
    void fillRowVector(Vector row, boolean newRow, int modelID) {
        // Date and time text combined the same way as in getLabel.
        String tmp = dateField.getDayText().trim().substring(0, 10) + " " + timeField.getTimeText().trim();
        row.setElementAt(dataStore.convertValue(transactionTypeBox.getSelectedColumnText(1).trim(), 1), 1);
        row.setElementAt(dataStore.convertValue(instrumentField.getText().trim(), 2), 2);
        row.setElementAt(dataStore.convertValue(sideBox.getSelectedId().toString(), 4), 4);
        row.setElementAt(dataStore.convertValue(quantityField.getDoubleString().trim(), 5), 5);
        row.setElementAt(dataStore.convertValue(tmp, 6), 6);
        row.setElementAt(dataStore.convertValue(priceField.getDoubleString().trim(), 7), 7);
        row.setElementAt(dataStore.convertValue(feesField.getDoubleString().trim(), 8), 8);
        // The currency key is padded with spaces to four characters before conversion.
        row.setElementAt(dataStore.convertValue(OmUtil.padRight(currencyBox.getSelectedColumnText(1).trim(), 4, " "), 9), 9);
        row.setElementAt(dataStore.convertValue(initialStopField.getDoubleString().trim(), 10), 10);
        row.setElementAt(dataStore.convertValue(targetField.getDoubleString().trim(), 11), 11);
        row.setElementAt(dataStore.convertValue(trailStopField.getDoubleString().trim(), 12), 12);
        row.setElementAt(dataStore.convertValue(strategyBox.getSelectedColumnText(1).trim(), 13), 13);
        // A non-empty signal keeps only its first six characters, so its text must be at least six
        // characters long. A blank one is stored as its raw text.
        String tmp2 = signalBox.getSelectedColumnText(1).trim().length() > 0 ? signalBox.getSelectedColumnText(1).substring(0, 6) : signalBox.getSelectedColumnText(1).toString();
        row.setElementAt(dataStore.convertValue(tmp2, 14), 14);
        row.setElementAt(dataStore.convertValue(orderTypeBox.getSelectedId().toString(), 15), 15);
        row.setElementAt(dataStore.convertValue(commentEditor.getHtmlText().trim(), 16), 16);
        row.setElementAt(dataStore.convertValue(String.valueOf(contractFactor), 20), 20);
        row.setElementAt(dataStore.convertValue(String.valueOf(exchangeRate), 21), 21);
        row.setElementAt(dataStore.convertValue(String.valueOf(mentalStatusBox.getSelectedId()), 22), 22);
        row.setElementAt(dataStore.convertValue(String.valueOf(marketStatusBox.getSelectedId()), 23), 23);
        row.setElementAt(dataStore.convertValue(String.valueOf(signalTimeBox.getSelectedId()), 24), 24);
        row.setElementAt(dataStore.convertValue(String.valueOf(bookingType), 25), 25);
        row.setElementAt(dataStore.convertValue(instrumentNameField.getText().trim(), 3), 3);
        if (newRow) {
            row.setElementAt(dataStore.convertValue(String.valueOf(modelID), 0), 0);
            row.setElementAt(dataStore.convertValue(String.valueOf(rows.size()), 26), 26);
        }
    }

    @Override
    public void setMessage(String action) {
        // Moves focus for the toolbar action: new goes to the depot box and change to the strategy
        // box. Any other action leaves focus where it is.
        if (action.equalsIgnoreCase("new")) {
            transactionTypeBox.requestFocus();
        } else if (action.equalsIgnoreCase("change")) {
            strategyBox.requestFocus();
        }
    }

    @Override
    public void setEditable2(boolean enable) {
        // Toggles only the nine core trade inputs: depot, instrument, side, date, time, quantity,
        // price, fees and the search button. Stops, target, currency, statuses, strategy, signal
        // and comment are not touched here.
        transactionTypeBox.setEnabled(enable);
        instrumentField.setEnabled(enable);
        sideBox.setEnabled(enable);
        dateField.setEnabled(enable);
        timeField.setEnabled(enable);
        quantityField.setEnabled(enable);
        priceField.setEnabled(enable);
        feesField.setEnabled(enable);
        searchButton.setEnabled(enable);
    }

    @Override
    public void refreshView() {
        // After EditPanel's refresh, checks how the selected transaction (id in column 0) is
        // referenced. With exactly one reference, its getRowCount value keys the second query. If
        // that query returns exactly one entry, the key goes into selectedPositionId and the core
        // fields are enabled. With no reference, the core fields are enabled. Any other outcome
        // leaves the fields as EditPanel set them. A row must be selected.
        super.refreshView();
        ReferenceQuery refQuery = new ReferenceQuery(0);
        Integer key = 0;
        key = (Integer) table.getModel().getValueAt(table.getSelectedRow(), 0);
        // instanceof also rejects a null id taken from column 0.
        if (key instanceof Integer) {
            refQuery.bindKey(key.intValue());
            refQuery.executeQuery();
            ArrayList references = refQuery.loadReferences();
            // The first query's resources are closed before the second query opens, and posQuery
            // is closed after its result has been read.
            refQuery.closeResources();
            if (references.size() == 1) {
                int rowKey = ((Measurement) references.get(0)).getRowCount();
                ReferenceQuery posQuery = new ReferenceQuery(1);
                posQuery.bindKey(rowKey);
                posQuery.executeQuery();
                ArrayList positions = posQuery.loadReferences();
                if (positions.size() == 1) {
                    selectedPositionId = rowKey;
                    setEditable2(true);
                    transactionTypeBox.requestFocus();
                }
                posQuery.closeResources();
            } else if (references.isEmpty()) {
                setEditable2(true);
                transactionTypeBox.requestFocus();
            }
        }
    }

    /**
     * Creates every widget, the popup menu and both GroupLayouts. Trade inputs start disabled and
     * are enabled through setEditable2, while the ratio, gain and risk fields are read-only
     * output. Lookup combos are filled from a lookup's result set, and getLabel and fillRowVector
     * use their column 1 text as the key.
     */
    private void initComponents() {
        tablePopup = new JPopupMenu();
        buyFromSelectionItem = new JMenuItem();
        sellFromSelectionItem = new JMenuItem();
        separatorTop = new JPopupMenu.Separator();
        newPositionItem = new JMenuItem();
        closePositionItem = new JMenuItem();
        separatorBottom = new JPopupMenu.Separator();
        printItem = new JMenuItem();
        contentPanel = new InteractivePanel();
        tableScroll = new JScrollPane();
        table = new AutoSizeTable();
        toolBar = new RecordNavigationPanel();
        formPanel = new JPanel();
        depotLabel = new CustomLabel();
        transactionTypeBox = new DbComboBox();
        instrumentLabel = new CustomLabel();
        instrumentField = new FormattedInputField();
        searchButton = new ActionButton();
        sideLabel = new CustomLabel();
        dateLabel = new CustomLabel();
        dateField = new DatePickerPanel();
        timeSeparatorLabel = new CustomLabel();
        timeField = new TimeSpinner();
        feesLabel = new CustomLabel();
        quantityField = new FormattedInputField();
        priceLabel = new CustomLabel();
        priceField = new FormattedInputField();
        feesFieldLabel = new CustomLabel();
        feesField = new FormattedInputField();
        initialStopLabel = new CustomLabel();
        initialStopField = new FormattedInputField();
        emptyLabel = new CustomLabel();
        targetField = new FormattedInputField();
        trailStopLabel = new CustomLabel();
        trailStopField = new FormattedInputField();
        currencyLabel = new CustomLabel();
        currencyBox = new DbComboBox();
        strategyLabel = new CustomLabel();
        strategyBox = new DbComboBox();
        signalLabel = new CustomLabel();
        signalBox = new DbComboBox();
        commentLabel = new CustomLabel();
        commentEditor = new HtmlEditorPanel();
        ratioHintLabel = new JLabel();
        ratioField = new FormattedInputField();
        gainField = new FormattedInputField();
        chanceLabel = new CustomLabel();
        riskLabel = new CustomLabel();
        riskField = new FormattedInputField();
        sideBox = new PurchaseComboBox();
        orderTypeLabel = new CustomLabel();
        orderTypeBox = new SelectComboBox();
        timeframeLabel = new CustomLabel();
        signalTimeBox = new SixColumnComboBox();
        marketStatusLabel = new CustomLabel();
        marketStatusBox = new NamedComboBox();
        mentalStatusLabel = new CustomLabel();
        mentalStatusBox = new ChoiceComboBox();
        instrumentNameField = new JTextField();
        buyFromSelectionItem.setText("Kauf-Transaktion aus Selektion (Automatik)");
        buyFromSelectionItem.setToolTipText("Selektierte Transaktion als Vorlage für Kauf-Order verwenden");
        buyFromSelectionItem.addActionListener(new OwnerActionListenerG(this));
        tablePopup.add(buyFromSelectionItem);
        sellFromSelectionItem.setText("Verkaufs-Transaktion aus Selektion (Automatik)");
        sellFromSelectionItem.setToolTipText("Selektierte Transaktion als Vorlage für Verkaufs-Order verwenden");
        sellFromSelectionItem.addActionListener(new OwnerActionListenerH(this));
        tablePopup.add(sellFromSelectionItem);
        tablePopup.add(separatorTop);
        newPositionItem.setText("Position eröffnen (positionsbasierend)");
        newPositionItem.setToolTipText("Eine neue Position eröffnen (positionsbasierend).");
        newPositionItem.setEnabled(false);
        newPositionItem.addActionListener(new OwnerActionListenerI(this));
        tablePopup.add(newPositionItem);
        closePositionItem.setText("Position schließen (positionsbasierend)");
        closePositionItem.setToolTipText("Eine bereits vorhandene Position schließen (positionsbasierend).");
        closePositionItem.setEnabled(false);
        closePositionItem.addActionListener(new OwnerActionListenerJ(this));
        tablePopup.add(closePositionItem);
        tablePopup.add(separatorBottom);
        printItem.setText("Tabelle drucken/exportieren");
        printItem.setToolTipText("Die in der Tabelle angezeigten Transaktionen drucken bzw. exportieren.");
        printItem.addActionListener(new OwnerActionListenerK(this));
        tablePopup.add(printItem);
        setPreferredSize(new Dimension(0, 0));
        setLayout(new BorderLayout());
        contentPanel.setPreferredSize(new Dimension(780, 500));
        // Throwaway 4 by 4 model that the constructor replaces with the transaction model.
        table.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"}));
        table.addMouseListener(new OwnerPressAdapter(this));
        tableScroll.setViewportView(table);
        toolBar.setPrintVisible(false);
        toolBar.setSearchVisible(false);
        toolBar.addPropertyChangeListener(new OwnerChangeListenerM(this));
        depotLabel.setText("Depot-Nr.");
        instrumentModel = new DepotLookup();
        transactionTypeBox.setColumnWidths(new int[]{10, 0});
        transactionTypeBox.setAlignments(new char[]{});
        transactionTypeBox.setColumns(2);
        transactionTypeBox.setEnabled(false);
        // DepotLookup's result set fills transactionTypeBox, which sits next to the depot-number
        // label.
        transactionTypeBox.setSource(instrumentModel.getResultSet());
        transactionTypeBox.setToolTipText("");
        transactionTypeBox.fillItems();
        transactionTypeBox.addFocusListener(new OwnerFocusAdapterO(this));
        instrumentLabel.setText("Instr.-Id.:");
        instrumentField.setColumns(12);
        // Placeholder text of 12 characters, the same as the maximum length set below; setEditing
        // and reset overwrite it.
        instrumentField.setText("123456789012");
        instrumentField.setToolTipText("Eingabe der Handelsinstrument-Id.");
        instrumentField.setEnabled(false);
        instrumentField.setMaxLength(12);
        instrumentField.setMinLength(1);
        instrumentField.setCheckMinLength(true);
        instrumentField.addFocusListener(new OwnerFocusAdapterP(this));
        searchButton.setIcon(new BrandedIcon("", 16, Branding.getInstance().getIconPath(), Branding.getInstance().getIconName()));
        searchButton.setToolTipText("Hier können Sie das Wertpapier-Suchfenster aufrufen und ein Wertpapier auswählen.");
        searchButton.setEnabled(false);
        searchButton.setMinimumSize(new Dimension(33, 20));
        searchButton.setPreferredSize(new Dimension(33, 20));
        searchButton.addActionListener(new OwnerActionListenerQ(this));
        sideLabel.setText("Kauf/Verkauf:");
        dateLabel.setText("Datum:");
        dateField.setToolTipText("Datum der Transaktion");
        dateField.setEnabled(false);
        timeSeparatorLabel.setText("");
        timeField.setToolTipText("Uhrzeit der Transaktion im Format: Stunden:Minuten:Sekunden");
        timeField.setEnabled(false);
        feesLabel.setText("");
        quantityField.setColumns(15);
        // Alignment 4 is SwingConstants.RIGHT, used for all the numeric fields.
        quantityField.setHorizontalAlignment(4);
        // The tooltip asks for negative quantities on sells, and normalizeQuantitySign enforces
        // this whenever the side or price changes.
        quantityField.setToolTipText("Anzahl der gehandelten Handelsinstrumente (Verkäufe bitte mit negativen Vorzeichen).\n");
        quantityField.setEnabled(false);
        quantityField.addFocusListener(new OwnerFocusAdapterR(this));
        priceLabel.setText("Kurs:");
        priceField.setColumns(15);
        priceField.setHorizontalAlignment(4);
        priceField.setToolTipText("Kauf bzw. Verkaufskurs ");
        priceField.setEnabled(false);
        priceField.addFocusListener(new OwnerFocusAdapterS(this));
        feesFieldLabel.setText("Gebühren:");
        feesField.setColumns(15);
        feesField.setHorizontalAlignment(4);
        feesField.setToolTipText("Gebühren der Transaktion");
        feesField.setEnabled(false);
        initialStopLabel.setText("Initial-Stop:");
        initialStopField.setHorizontalAlignment(4);
        initialStopField.setToolTipText("Initial-Stop zur Verlustbegrenzung");
        initialStopField.addFocusListener(new OwnerFocusAdapterT(this));
        emptyLabel.setText("");
        targetField.setHorizontalAlignment(4);
        targetField.setToolTipText("angestrebtes Kursziel");
        targetField.addFocusListener(new OwnerFocusAdapterU(this));
        trailStopLabel.setText("Trail.-Stop:");
        trailStopField.setHorizontalAlignment(4);
        trailStopField.setToolTipText("Trailing Stop bzw. nachgezogener Stop");
        currencyLabel.setText("Währung:");
        currencyModel = new CurrencyLookup();
        currencyBox.setColumnWidths(new int[]{10, 0});
        currencyBox.setAlignments(new char[]{});
        currencyBox.setColumns(2);
        currencyBox.setEnabled(false);
        currencyBox.setSource(currencyModel.getResultSet());
        currencyBox.setToolTipText("Währung des Handelsinstrumentes");
        currencyBox.fillItems();
        strategyLabel.setText("Strategie:");
        strategyModel = new StrategieLookup();
        strategyBox.setColumnWidths(new int[]{10, 0});
        strategyBox.setAlignments(new char[]{});
        strategyBox.setColumns(2);
        strategyBox.setSource(strategyModel.getResultSet());
        strategyBox.setToolTipText("");
        strategyBox.fillItems();
        signalLabel.setText("Signal:");
        signalModel = new SignalLookup();
        signalBox.setColumnWidths(new int[]{10, 0});
        signalBox.setAlignments(new char[]{});
        signalBox.setColumns(2);
        signalBox.setSource(signalModel.getResultSet());
        signalBox.setToolTipText("Auswahl und Zuordnung eines bestimmten Handelssignals.");
        signalBox.fillItems();
        commentLabel.setText("Kommentar:");
        commentEditor.setColorButtonVisible(false);
        commentEditor.setFontFamilyVisible(false);
        commentEditor.setFontSizeVisible(false);
        ratioHintLabel.setText("");
        ratioField.setEditable(false);
        ratioField.setHorizontalAlignment(4);
        ratioField.setToolTipText("Chancen-/Risikoverhältnis (ohne Berücksichtigung von Gebühren)");
        ratioField.setEnabled(false);
        // Style 1 is Font.BOLD; updateCalculatedFields later switches between bold and plain.
        ratioField.setFont(new Font("Tahoma", 1, 11));
        gainField.setEditable(false);
        gainField.setHorizontalAlignment(4);
        gainField.setToolTipText("Gewinn am Kursziel (ohne Berücksichtigung von Gebühren)");
        gainField.setEnabled(false);
        chanceLabel.setText("Chance:");
        riskLabel.setText("Risiko:");
        riskField.setEditable(false);
        riskField.setHorizontalAlignment(4);
        riskField.setToolTipText("Kalkuliertes Risiko (ohne Berücksichtigung von Gebühren)");
        riskField.setEnabled(false);
        // Initial two-entry model: an empty item at index 0 and 'Verkauf' at index 1. populate
        // runs on the box in the constructor afterwards. startPositionEntry picks index 0 for a
        // positive amount and index 1 otherwise.
        sideBox.setModel(new DefaultComboBoxModel<>(new String[]{"", "Verkauf"}));
        sideBox.setEnabled(false);
        sideBox.addItemListener(new OwnerItemListener(this));
        orderTypeLabel.setText("Order-Typ");
        timeframeLabel.setText("Zeitebene:");
        marketStatusLabel.setText("Marktstatus:");
        mentalStatusLabel.setText("Mentalstatus:");
        instrumentNameField.setEditable(false);
        instrumentNameField.setToolTipText("Bezeichnung");
        instrumentNameField.setAutoscrolls(false);
        instrumentNameField.setEnabled(false);
        instrumentNameField.setFocusable(false);
        instrumentNameField.setRequestFocusEnabled(false);
        instrumentNameField.setVerifyInputWhenFocusTarget(false);
        // Horizontal layout. The left block holds the labels, the trade inputs with fees, target
        // and stops in a second pair of columns, and the gain, risk and ratio row beneath. The
        // right block holds strategy, signal, timeframe and the comment editor, which grows with
        // the width.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup().addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(depotLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(instrumentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(sideLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(orderTypeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(priceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(initialStopLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(currencyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(marketStatusLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(mentalStatusLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(chanceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(priceField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addComponent(initialStopField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(orderTypeBox, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE).addComponent(sideBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(trailStopLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(emptyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(feesFieldLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(feesLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(trailStopField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(targetField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(feesField, 0, 0, Short.MAX_VALUE).addComponent(quantityField, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addGap(22, 22, 22))
                .addGroup(formPanelLayout.createSequentialGroup().addComponent(gainField, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(riskLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(riskField, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(ratioHintLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(ratioField, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING,
                formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(GroupLayout.Alignment.LEADING,
                formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(instrumentField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(dateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup().addComponent(timeSeparatorLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(timeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 38, Short.MAX_VALUE))
                .addGroup(formPanelLayout.createSequentialGroup().addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(instrumentNameField))))
                .addComponent(marketStatusBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(transactionTypeBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(mentalStatusBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(currencyBox, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(12, 12, 12)))
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(signalLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(strategyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(timeframeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(6, 6, 6))
                .addComponent(commentLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(commentEditor, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
                .addComponent(signalBox, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE).addComponent(strategyBox, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE).addComponent(signalTimeBox, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE))
                .addContainerGap()));
        // Vertical layout, top to bottom: depot with strategy; instrument with search button, name
        // and signal; date and time with timeframe; side with quantity; order type with fees;
        // price with target; initial and trailing stop; currency; market status; mental status;
        // and the chance row. The comment editor spans these rows on the right.
        formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(depotLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(transactionTypeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(strategyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(strategyBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(7, 7, 7).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(instrumentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(instrumentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(searchButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(instrumentNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(signalLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(signalBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(timeSeparatorLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(timeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(timeframeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(signalTimeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(formPanelLayout.createSequentialGroup().addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(sideLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(sideBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(feesLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(quantityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(orderTypeLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(orderTypeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(feesFieldLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(feesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(priceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(emptyLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addComponent(targetField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(initialStopLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(initialStopField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(trailStopLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(trailStopField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(currencyLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(currencyBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(4, 4, 4).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(marketStatusBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(marketStatusLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mentalStatusLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(mentalStatusBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(chanceLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(gainField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(ratioHintLabel).addComponent(ratioField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(riskLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(riskField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addComponent(commentEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(formPanelLayout.createSequentialGroup().addGap(3, 3, 3).addComponent(commentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGap(11, 11, 11)));
        instrumentField.getAccessibleContext().setAccessibleDescription("Eingabe der Handelsinstrument-Id. oder Auswahl über den Auswahl-Button");
        ratioField.getAccessibleContext().setAccessibleDescription("Chancen-/Risikoverhältnis - Verhältnis von dem erwarteten Gewinn und dem kalkuliertem Verlust");
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // contentPanel stacks the form, the table's scroll pane and the toolbar from top to
        // bottom, each stretching to the full width.
        contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addComponent(toolBar, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE).addContainerGap()).addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE));
        contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(toolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        add(contentPanel, BorderLayout.CENTER);
    }

    void rememberSelection(FocusEvent evt) {
        // Only when the form holds unsaved changes, this reapplies the depot's number patterns and
        // remembers the depot index, so reset restores it for the next entry.
        if (hasChanges()) {
            fillFromInstrument();
            savedIndex = transactionTypeBox.getSelectedIndex();
        }
    }

    public void setSavedIndex(int index) {
        this.savedIndex = index;
    }

    private void fillFromInstrument() {
        // Parses column 1 of the selected depot as an integer key into LookupCache. getName
        // supplies the quantity pattern, and getSymbol supplies the pattern for price, stops and
        // target. A non-numeric key throws NumberFormatException; a blank key, or empty cache
        // results, leaves the patterns as they were.
        String tmp = transactionTypeBox.getSelectedColumnText(1);
        if (tmp instanceof String && tmp.length() > 0) {
            String format = LookupCache.getInstance().getName(Integer.valueOf(Integer.parseInt(tmp.trim())));
            String pattern = LookupCache.getInstance().getSymbol(Integer.valueOf(Integer.parseInt(tmp.trim())));
            if (format instanceof String && format.length() > 0) {
                quantityField.setPattern(format);
            }
            if (pattern instanceof String && pattern.length() > 0) {
                priceField.setPattern(pattern);
                trailStopField.setPattern(pattern);
                initialStopField.setPattern(pattern);
                targetField.setPattern(pattern);
            }
        }
    }

    void handleTableMouse(MouseEvent evt) {
        int clicks;
        // A left double click opens the row for editing by passing the change action to
        // bindDetailTable; a single right click does nothing here.
        clicks = evt.getClickCount();
        if (clicks == 1 && evt.getButton() == MouseEvent.BUTTON3) {
            int i = 0;
        }
        if (clicks == 2 && evt.getButton() == 1) {
            this.bindDetailTable(this, this.toolBar, "change", this.tableModel, this.table, this.batchStack, this.rows);
        }
    }

    void openSearchDialog(ActionEvent evt) {
        // Opens the instrument search modally with the shared KeyModel, which carries the change
        // listener added in the constructor.
        DlgWpSuche eingabedialog = new DlgWpSuche(JOptionPane.getRootFrame(), true, searchDialog);
        eingabedialog.setVisible(true);
    }

    void onInstrumentFocusLost(FocusEvent evt) {
        // Leaving the instrument field refreshes the name, currency and factors from the database.
        lookupInstrument();
    }

    /**
     * Searches SecurityQuery with the instrument field's text as the ISIN and uses only the first
     * result. Column 2 fills the name and column 5 selects the currency. Columns 8 and 9 replace
     * contractFactor and exchangeRate only when they hold a Double; otherwise the previous factors
     * stay. With no result, the name is cleared and focus moves to the search button. A beep and
     * an error dialog follow only when the field is not blank.
     */
    private void lookupInstrument() {
        Vector row;
        SecurityQuery query = new SecurityQuery();
        query.setIsin(instrumentField.getText().trim());
        query.loadResults();
        Vector rows = query.getRows();
        if (rows.size() > 0) {
            row = (Vector) rows.elementAt(0);
            instrumentNameField.setText((String) row.get(2));
            instrumentNameField.setCaretPosition(0);
            currencyBox.selectByKey(row.get(5));
            if (row.get(8) instanceof Double) {
                contractFactor = (Double) row.get(8);
            }
            if (row.get(9) instanceof Double) {
                exchangeRate = (Double) row.get(9);
            }
        } else {
            instrumentNameField.setText("");
            instrumentField.setInvalid(false);
            searchButton.requestFocus();
            if (!(instrumentField.getText().trim().isEmpty())) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, "Handelsinstrument nicht gefunden. Bitte überprüfen Sie Ihre Eingaben!", "Eingabe-Prüfung", JOptionPane.ERROR_MESSAGE);
            }
        }

    }

    void onPriceFocusLost(FocusEvent evt) {
        // Makes the quantity's sign match the side before quantityField handles its own focus
        // loss. Example: with a side other than id 1, a quantity of 50 becomes -50.
        normalizeQuantitySign();
        quantityField.focusLost(evt);
    }

    // Buy (id 1) keeps a positive quantity, any other side a negative one.
    private void normalizeQuantitySign() {
        // instanceof Object is a null check on the selection. Id 1 forces a positive quantity and
        // any other id a negative one: under id 1, -20 becomes 20; otherwise, 20 becomes -20. A
        // quantity of 0 stays 0.
        if (sideBox.getSelectedItem() instanceof Object) {
            double quantity = quantityField.getNumericValue();
            if (sideBox.getSelectedId().toString().equals("1")) {
                if (quantity < 0) {
                    quantityField.setDoubleValue(new Double(quantity * (-1)));
                }
            } else {
                if (quantity > 0) {
                    quantityField.setDoubleValue(new Double(quantity * (-1)));
                }
            }
        }
    }

    public void reloadStore() {
        // Public entry point to reload, for callers outside this class.
        reload();
    }

    void handleAction(PropertyChangeEvent evt) {
        // Handles the toolbar action named by evt's new value. dataClose closes the desktop's
        // selected frame and logs a veto. cancel ends a pending position entry, and whenever none
        // is pending, bookingType returns to MODE_IDLE so later saveNew inserts run. The action
        // then goes to bindDetailTable. Afterwards the batch buttons are enabled only outside
        // editing with rows present, and the comment editor is editable only for change and new.
        String action = evt.getNewValue().toString();
        if (action.equals("dataClose")) {
            try {
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Uncaught exception", ex);
            }
        }
        if (action.equalsIgnoreCase("cancel")) {
            transactionPending = false;
        }
        if (!transactionPending) {
            bookingType = MODE_IDLE;
        }
        bindDetailTable(this, toolBar, action, tableModel, table, batchStack, rows);
        if (!(toolBar.isEditing()) && !(rows.isEmpty())) {
            bookButton.setEnabled(true);
            deleteButton.setEnabled(true);
        } else {
            bookButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }
        if (action.equals("change") || action.equals("new")) {
            commentEditor.getTextPane().setEditable(true);
        } else {
            commentEditor.getTextPane().setEditable(false);
        }
        // With rows supplied through setData, any action ending in delete shows a notice that
        // deleting is not permitted in this mode.
        if (loadState == 1 && (action.endsWith("delete"))) {
            JOptionPane.showMessageDialog(this, "Im Rahmen der Nachbetrachtung ist das Löschen einer Transaktion nicht zulässig.", "Info", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public void startPositionEntry(int positionID, String instrumentID, double amount) {
        // Starts a new entry prefilled from a position. It dispatches new to the toolbar, binds
        // the form, selects positionID as the key in transactionTypeBox, sets instrument and
        // quantity, and looks the instrument up. The side follows the sign: an amount of 100 picks
        // index 0, while -100 or 0 picks index 1.
        String action = "new";
        toolBar.dispatchAction(action);
        bindDetailTable(this, toolBar, action, tableModel, table, batchStack, rows);
        if (action.equals("change") || action.equals("new")) {
            commentEditor.getTextPane().setEditable(true);
        } else {
            commentEditor.getTextPane().setEditable(false);
        }
        this.transactionTypeBox.selectByKey(new Integer(positionID));
        this.instrumentField.setText(instrumentID);
        this.quantityField.setDoubleValue(new Double(amount));
        lookupInstrument();
        if (amount > 0) {
            sideBox.setSelectedIndex(0);
        } else {
            sideBox.setSelectedIndex(1);
        }
    }

    public void startNewEntry() {
        // Begins a position-based entry: the entry is marked pending, and bookingType and
        // positionMode are set to MODE_ENTRY before new is dispatched, so bindDetailTable's work
        // does not reset bookingType. It ends by looking up whatever the instrument field holds
        // after the new action.
        String action = "new";
        transactionPending = true;
        bookingType = MODE_ENTRY;
        positionMode = MODE_ENTRY;
        toolBar.dispatchAction(action);
        bindDetailTable(this, toolBar, action, tableModel, table, batchStack, rows);
        if (action.equals("change") || action.equals("new")) {
            commentEditor.getTextPane().setEditable(true);
        } else {
            commentEditor.getTextPane().setEditable(false);
        }
        lookupInstrument();
    }

    public void openOpenPositionDialog() {
        // Lets the user pick an open position in a modal DlgOffPos. If nothing, or an empty
        // Vector, comes back, an info message appears and no state changes. Otherwise the entry is
        // marked pending with bookingType MODE_ENTRY and positionMode MODE_IDLE.
        // startPositionEntry receives index 0 as key, index 2 as instrument and index 4 negated as
        // amount, so an open 100 becomes -100 and selects side index 1.
        this.positionChoice = new ValueHolder();
        DlgOffPos choiceDialog = new DlgOffPos(JOptionPane.getRootFrame(), true, this.positionChoice);
        choiceDialog.setVisible(true);
        if (!(positionChoice.getValue() instanceof Vector) || ((Vector) positionChoice.getValue()).isEmpty()) {
            JOptionPane.showMessageDialog(this, "Aktion abgebrochen, da keine offene Position ausgewählt wurde!", "Hinweis", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        transactionPending = true;
        bookingType = MODE_ENTRY;
        positionMode = MODE_IDLE;
        Vector selectedRow = (Vector) positionChoice.getValue();
        startPositionEntry(((Integer) selectedRow.get(0)).intValue(), (String) selectedRow.get(2), ((Double) selectedRow.get(4)).doubleValue() * -1.0);
    }

    public int getState() {
        // Returns bookingType; getMode likewise returns positionMode.
        return bookingType;
    }

    public void setState(int state) {
        this.bookingType = state;
    }

    public int getMode() {
        return positionMode;
    }

    public void setMode(int mode) {
        this.positionMode = mode;
    }

    public ValueHolder getPositionChoice() {
        return positionChoice;
    }

    public void setPositionChoice(ValueHolder evt) {
        this.positionChoice = evt;
    }

    public boolean isEditing() {
        // Returns transactionPending, not the toolbar editing state that handleAction checks.
        return transactionPending;
    }

    public void setTransactionPending(boolean state) {
        this.transactionPending = state;
    }

    public Timestamp getStartTimestamp() {
        // The date field's timestamp, passed through OmUtil.getSqlStartDate.
        return OmUtil.getSqlStartDate(this.dateField.getTimestamp());
    }

    void onFeesFocus(FocusEvent evt) {
        // The fees, stop and target focus handlers all recompute ratio, gain and risk from the
        // current fields.
        updateCalculatedFields();
    }

    void onStopFocus(FocusEvent evt) {
        updateCalculatedFields();
    }

    void onTargetFocus(FocusEvent evt) {
        updateCalculatedFields();
    }

    /**
     * Copies the selected row as a template: depot key from column 1, instrument from column 2 and
     * absolute quantity from column 5. Type 1 keeps the amount positive and any other type negates
     * it, so a stored -30 becomes 30 for a buy copy and -30 for a sell copy. bookingType becomes
     * MODE_IDLE so the copy saves as an ordinary insert. DeferredUpdateTask receives the values
     * and runs later on the event thread. A row must be selected.
     */
    private void copyTransaction(int transactionsTyp) {
        bookingType = MODE_IDLE;
        int strategyId;
        String instrument;
        double amount;
        strategyId = (Integer) table.getModel().getValueAt(table.getSelectedRow(), 1);
        instrument = (String) table.getModel().getValueAt(table.getSelectedRow(), 2);
        amount = Math.abs((Double) table.getModel().getValueAt(table.getSelectedRow(), 5));
        if (transactionsTyp != 1) {
            amount *= -1.0;
        }
        final double finalAmount = amount;
        try {
            SwingUtilities.invokeLater(new DeferredUpdateTask(this, strategyId, instrument, finalAmount));
        } catch (Exception ex) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception in copyTransaction(int transactionsTyp)", ex);
        }
    }

    void copyBuy(ActionEvent evt) {
        // Buy copy; type 1 keeps the copied quantity positive.
        copyTransaction(1);
    }

    void copySell(ActionEvent evt) {
        // Sell copy; type 2 makes the copied quantity negative.
        copyTransaction(2);
    }

    void onSideChanged(ItemEvent evt) {
        // A side change re-applies the sign rule to the quantity at once.
        normalizeQuantitySign();
    }

    void printTable(ActionEvent ex) {
        // Passes the table's current model, the sort wrapper, to a ReportFrame for the
        // transactionTable.jasper report and shows it through AppConfig2.
        ReportFrame printFrame = new ReportFrame("transactionTable.jasper", table.getModel());
        AppConfig2.getInstance().showDialogFrame(printFrame, null, true);
    }

    void newPosition(ActionEvent evt) {
        // The two position handlers only queue a task on the event thread, and exceptions raised
        // while scheduling are logged at SEVERE.
        try {
            SwingUtilities.invokeLater(new OwnerRefreshTask(this));
        } catch (Exception ex) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception in menuItemNewPositionActionPerformed(ActionEvent evt)", ex);
        }
    }

    void closePosition(ActionEvent evt) {
        try {
            SwingUtilities.invokeLater(new OwnerReloadTask(this));
        } catch (Exception ex) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception in menuItemNewPositionActionPerformed(ActionEvent evt)", ex);
        }
    }
}
