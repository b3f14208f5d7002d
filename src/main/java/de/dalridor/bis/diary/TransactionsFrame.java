/*
 * Internal frame showing one depot's trading data over a date range in five tabs: transactions,
 * realized positions, open positions, statistics and a performance chart. Every panel reads the
 * same filter: column 1 text of the depot combo and the from/to date fields. The constructor loads
 * the transactions, realized and statistics tabs, and hands the depot to the open-positions panel.
 * The chart is built only when its tab, index 4, is selected, or when refreshAllTabs runs while it
 * is selected. Switching depot refilters only the open positions right away; the refresh button
 * reloads everything.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.bis.chart.PerformanceChartPanel;
import de.dalridor.bis.depotdate.TradeStatisticsPanel;
import de.dalridor.bis.lookup.DepotLookup;
import de.dalridor.ui.ActionButton;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.DbComboBox;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.TabbedPane;

import java.beans.PropertyChangeListener;
import java.sql.Timestamp;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

/**
 * Transaktionen-Fenster
 */
public class TransactionsFrame extends EditableInternalFrame implements PropertyChangeListener {

    /**
     * Most panels are created with the frame; openPositionsPanel waits for the constructor because
     * it needs the filled depot combo.
     */
    private TransactionPanel transactionsPanel = new TransactionPanel();
    private TradeReviewTablePanel realizedPanel = new TradeReviewTablePanel();
    private DiaryPanel2 openPositionsPanel;
    private TradeStatisticsPanel statisticsPanel = new TradeStatisticsPanel();
    private PerformanceChartPanel chartPanel = new PerformanceChartPanel();

    /**
     * Supplies the result set that the depot combo is filled from.
     */
    private DepotLookup depot;
    private JPanel toolbarPanel;
    private ActionButton refreshButton;
    private DbComboBox depotComboBox;
    private TabbedPane tabbedPane;
    private CustomLabel toDateLabel;
    private CustomLabel depotLabel;
    private CustomLabel fromDateLabel;
    private DatePickerPanel toDateField;
    private DatePickerPanel fromDateField;

    /**
     * Erstellt ein neues Transaktionen-Fenster
     */
    public TransactionsFrame() {
        initComponents();
        // Created only after initComponents has filled the depot combo, since it takes the
        // selected depot's column 1 text.
        openPositionsPanel = new DiaryPanel2(depotComboBox.getSelectedColumnText(1).trim());
        openPositionsPanel.setTabIndex(0);
        // The order of addTab fixes the indexes, placing the chart at 4, the value refreshAllTabs
        // and onTabChanged test for.
        tabbedPane.addTab("Transaktionen", transactionsPanel);
        tabbedPane.addTab("Realisierte Positionen", realizedPanel);
        tabbedPane.addTab("Offene Positionen", openPositionsPanel);
        tabbedPane.addTab("Statistik", statisticsPanel);
        tabbedPane.addTab("Performance-Chart", chartPanel);

        // The initial bounds come from OmUtil's start and end helpers, while later reloads use
        // AppConfig2.startOfDay and endOfDay.
        Timestamp s = OmUtil.getSqlStartDate(fromDateField.getTimestamp());
        Timestamp e = OmUtil.getSqlEndDate(toDateField.getTimestamp());

        transactionsPanel.loadTransactionsByDateRange(
                depotComboBox.getSelectedColumnText(1).trim(), s, e);

        realizedPanel.loadByFilter(depotComboBox.getSelectedColumnText(1).trim(), s, e);
        statisticsPanel.loadFilteredStatistics(
                depotComboBox.getSelectedColumnText(1).trim(), s, e);

        addDateListeners();

        // Keyboard focus cycles through the depot combo and the two date editors and stays inside
        // this frame.
        setFocusTraversalPolicy(OmUtil.createFocusPolicy(new JComponent[]{depotComboBox,
                fromDateField.getDateSpinner().getEditorField(), toDateField.getDateSpinner().getEditorField()}));
        setFocusCycleRoot(true);

        // An action reported by the transactions panel triggers refreshAllTabs through this
        // listener.
        transactionsPanel.addPropertyChangeListener(new TransactionActionListener2(this));
    }

    /**
     * Builds the toolbar row (depot combo, date range, refresh button) in the content pane's NORTH
     * area and puts the tab pane in CENTER.
     */
    private void initComponents() {

        toolbarPanel = new JPanel();
        fromDateLabel = new CustomLabel();
        refreshButton = new ActionButton();
        toDateLabel = new CustomLabel();
        depotComboBox = new DbComboBox();
        depotLabel = new CustomLabel();
        fromDateField = new DatePickerPanel();
        toDateField = new DatePickerPanel();
        tabbedPane = new TabbedPane();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Transaktionen");
        setMinimumSize(new java.awt.Dimension(800, 600));
        setPreferredSize(new java.awt.Dimension(800, 600));

        toolbarPanel.setMinimumSize(new java.awt.Dimension(10, 80));
        toolbarPanel.setPreferredSize(new java.awt.Dimension(10, 50));

        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp"); // NOI18N
        fromDateLabel.setText(bundle.getString("von_datum")); // NOI18N

        refreshButton.setMnemonic('A');
        refreshButton.setText(bundle.getString("aktualisieren")); // NOI18N
        refreshButton.setToolTipText("Die angezeigten Daten aktualisieren!");
        refreshButton.addActionListener(new RefreshActionListener(this));

        toDateLabel.setText(bundle.getString("bis_datum")); // NOI18N

        depot = new DepotLookup();
        // The combo shows two columns; column 1 has zero width, and its trimmed text is the depot
        // value handed to every panel.
        depotComboBox.setColumnWidths(new int[]{10, 0});
        depotComboBox.setAlignments(new char[]{'R', 'L'});
        depotComboBox.setColumns(2);
        depotComboBox.setSource(depot.getResultSet());
        depotComboBox.setToolTipText(bundle.getString("depot_auswaehlen")); // NOI18N
        // fillItems runs before the item listener is added, so filling the combo does not call
        // onDepotChanged.
        depotComboBox.fillItems();
        depotComboBox.addItemListener(new DepotItemListener2(this));

        depotLabel.setText(bundle.getString("depot")); // NOI18N

        GroupLayout toolbarPanelLayout = new GroupLayout(toolbarPanel);
        toolbarPanel.setLayout(toolbarPanelLayout);
        toolbarPanelLayout.setHorizontalGroup(
                toolbarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, toolbarPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(depotLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(depotComboBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(18, 18, 18)
                                .addComponent(fromDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(fromDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(toDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(toDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(103, 103, 103))
        );
        toolbarPanelLayout.setVerticalGroup(
                toolbarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(toolbarPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(toolbarPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(depotLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(depotComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(fromDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(fromDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(toDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(toDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(46, Short.MAX_VALUE))
        );

        getContentPane().add(toolbarPanel, java.awt.BorderLayout.NORTH);

        // Tab changes go to onTabChanged, which builds the chart on demand.
        tabbedPane.addChangeListener(new TabChangeListener(this));
        getContentPane().add(tabbedPane, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Reagiert auf Depot-Wechsel
     *
     * @param evt ItemEvent
     */
    void onDepotChanged(java.awt.event.ItemEvent evt) {
        // Stores the new combo index in the transactions panel and refilters open positions; the
        // other tabs keep their data until the next refresh.
        transactionsPanel.setSavedDepotIndex(depotComboBox.getSelectedIndex());
        openPositionsPanel.applyFilter(depotComboBox.getSelectedColumnText(1).trim());
    }

    /**
     * Reagiert auf Aktualisieren-Button
     *
     * @param evt ActionEvent
     */
    void onRefresh(java.awt.event.ActionEvent evt) {
        // Reloads the transactions list first, then the remaining tabs.
        reloadTransactions();
        refreshAllTabs();
    }

    private void reloadTransactions() {

        // Covers the selected depot from the start of the from-day to the end of the to-day.
        Timestamp s = AppConfig2.getInstance().startOfDay(fromDateField.getTimestamp());
        Timestamp e = AppConfig2.getInstance().endOfDay(toDateField.getTimestamp());
        transactionsPanel.loadTransactionsByDateRange(
                depotComboBox.getSelectedColumnText(1).trim(), s, e);

    }

    /**
     * Lädt die Tabs für realisierte Positionen, offene Positionen und Statistik
     * für das gewählte Depot und den Datumszeitraum neu. Der Performance-Chart
     * wird nur neu gezeichnet, wenn sein Tab (Index 4) gerade aktiv ist.
     *
     * @see #onTabChanged(javax.swing.event.ChangeEvent)
     * @see #reloadTransactions()
     */
    final void refreshAllTabs() {

        Timestamp s = AppConfig2.getInstance().startOfDay(fromDateField.getTimestamp());
        Timestamp e = AppConfig2.getInstance().endOfDay(toDateField.getTimestamp());

        // Realized positions load before the chart block below, because the chart is fed from
        // realizedPanel's rows.
        realizedPanel.loadByFilter(depotComboBox.getSelectedColumnText(1).trim(), s, e);
        openPositionsPanel.applyFilter(depotComboBox.getSelectedColumnText(1).trim());
        statisticsPanel.loadFilteredStatistics(
                depotComboBox.getSelectedColumnText(1).trim(), s, e);

        // Chart nur neu laden wenn Tab aktiv
        if (tabbedPane.getSelectedIndex() == 4) {
            // Unlike onTabChanged, this path also calls redraw on the inner chart panel.
            chartPanel.setData(realizedPanel.getRows(), s, e);
            chartPanel.updateChart();
            chartPanel.updateAxisFormat();
            chartPanel.getChartPanel().redraw();
        }
    }

    /**
     * Reagiert auf Tab-Wechsel: Lädt den Performance-Chart neu,
     * wenn der Chart-Tab (Index 4) aktiviert wird.
     *
     * @param evt ChangeEvent vom JTabbedPane
     */
    void onTabChanged(javax.swing.event.ChangeEvent evt) {
        JTabbedPane tabPane = (JTabbedPane) evt.getSource();
        // Builds the chart from realizedPanel's current rows, so it shows what the realized tab
        // last loaded, bounded by the current date fields; other indexes do nothing.
        int index = tabPane.getSelectedIndex();
        String tab = tabPane.getTitleAt(index);

        if (index == 4) {
            Timestamp s = AppConfig2.getInstance().startOfDay(fromDateField.getTimestamp());
            Timestamp e = AppConfig2.getInstance().endOfDay(toDateField.getTimestamp());
            chartPanel.setData(realizedPanel.getRows(), s, e);
            chartPanel.updateChart();
            chartPanel.updateAxisFormat();
        }
    }

    void addDateListeners() {

        // Only the from-date field is registered here; the to-date field gets no date-change
        // listener.
        fromDateField.addDateChangeListener(this);
    }

    /**
     * Reagiert auf Wertänderungen im Startdatumsfeld (fromDateField).
     *
     * @param evt PropertyChangeEvent (wird nicht verwendet)
     */
    @Override
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        if (!hasChanges()) {
        }
    }

    /**
     * Setzt das Fenster in den Ausgangszustand zurück
     */
    @Override
    public void reset() {
        // Both fields go back to today; this method itself reloads no panel.
        fromDateField.setDate(AppConfig2.getInstance().todayStart());
        toDateField.setDate(AppConfig2.getInstance().todayStart());
    }
}
