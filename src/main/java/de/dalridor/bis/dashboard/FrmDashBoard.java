/*
 * Builds the trade statistics dashboard window: a docking desktop of chart and statistics panels
 * that all observe one StatisticsModel, plus a toolbar with a date period, a depot choice and a
 * popup menu of extra filters. Each extra filter is a DefaultListModel field that stays null until
 * its dialog is first opened, and that same instance is handed to the dialog as its selected-items
 * list. refresh() copies the depot, the period and every filter model into the StatisticsModel and
 * then calls its loadAsync. clearFilters empties all created models in place and then refreshes.
 */
package de.dalridor.bis.dashboard;

import com.vlsolutions.swing.docking.DockingConstants;
import com.vlsolutions.swing.docking.DockingDesktop;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.combo.KeyedComboBox;
import de.dalridor.bis.lookup.WptypLookup;
import de.dalridor.bis.query.MarketStatusQuery;
import de.dalridor.bis.query.MentalStatusLookup;
import de.dalridor.bis.query.OrderTypeLookup;
import de.dalridor.bis.query.RecordTemplate;
import de.dalridor.bis.query.SignalQuery;
import de.dalridor.bis.query.StrategieQuery;
import de.dalridor.bis.lookup.ZeitebeneLookup;
import de.dalridor.branding.Branding;
import de.dalridor.ui.TimePeriodFilterPanel;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

public class FrmDashBoard extends javax.swing.JFrame {

    DockingDesktop dockingDesktop = new DockingDesktop();

    // panels
    StatisticsPanel overviewPanel = new StatisticsPanel();
    /**
     * These panels, together with overviewPanel above, are placed on the docking desktop and
     * registered as observers of dashboardModel in the constructor; a new panel needs both steps
     * to appear and receive updates.
     */
    ChartPanel2 chartPanel = new ChartPanel2();
    InstrumentResultBarChartPanel tradePanel = new InstrumentResultBarChartPanel();
    TradeResultHistogramPanel logPanel = new TradeResultHistogramPanel();
    GroupedResultBarChartPanel summaryPanel = new GroupedResultBarChartPanel();
    PipsGroupedBarChartPanel detailPanel = new PipsGroupedBarChartPanel();
    PipsInstrumentBarChartPanel historyPanel = new PipsInstrumentBarChartPanel();

    /**
     * One model shared by all seven panels; refresh() writes the depot, period and every filter
     * into it before starting a load.
     */
    StatisticsModel dashboardModel = new StatisticsModel();

    Timestamp fromTimestamp;
    Timestamp toTimestamp;

    /**
     * Each filter model below stays null until its dialog is first opened; refresh() turns a null
     * model into an empty list, and clearFilters skips it.
     */
    private DefaultListModel instrumentFilter;
    private DefaultListModel instrumentTypeFilter;
    private DefaultListModel tradeTypeFilter;
    private DefaultListModel entryOrderTypeFilter;
    private DefaultListModel entryStrategyFilter;
    private DefaultListModel entrySignalFilter;
    private DefaultListModel entryTimeframeFilter;
    private DefaultListModel entryMarketStatusFilter;
    private DefaultListModel entryMentalStatusFilter;
    private DefaultListModel exitOrderTypeFilter;
    private DefaultListModel exitStrategyFilter;
    private DefaultListModel exitSignalFilter;
    private DefaultListModel exitTimeframeFilter;
    private DefaultListModel exitMarketStatusFilter;
    private DefaultListModel exitMentalStatusFilter;
    /**
     * The components below are null until initComponents runs, so the constructor may use them
     * only after that call.
     */
    private javax.swing.JButton filterPlusButton;
    private javax.swing.JButton filterResetButton;
    private KeyedComboBox depotComboBox;
    private javax.swing.JPopupMenu.Separator entrySeparator;
    private javax.swing.JPopupMenu.Separator exitSeparator;
    private JLabel dateLabel;
    private JLabel depotLabel;
    private javax.swing.JMenuItem entryMarketStatusItem;
    private javax.swing.JMenuItem entryMentalStatusItem;
    private javax.swing.JMenuItem entryOrderTypeItem;
    private javax.swing.JMenuItem entrySignalItem;
    private javax.swing.JMenuItem entryStrategyItem;
    private javax.swing.JMenuItem entryTimeframeItem;
    private javax.swing.JMenuItem exitMarketStatusItem;
    private javax.swing.JMenuItem exitMentalStatusItem;
    private javax.swing.JMenuItem exitOrderTypeItem;
    private javax.swing.JMenuItem exitSignalItem;
    private javax.swing.JMenuItem exitStrategyItem;
    private javax.swing.JMenuItem exitTimeframeItem;
    private javax.swing.JMenuItem instrumentItem;
    private javax.swing.JMenuItem instrumentTypeItem;
    private javax.swing.JMenuItem tradeTypeItem;
    private de.dalridor.ui.TimePeriodFilterPanel periodSelector;
    private javax.swing.JPanel filterBar;
    private javax.swing.JPopupMenu filterMenu;
    private javax.swing.JToolBar toolBar;

    /**
     * Constructor
     */
    public FrmDashBoard() {
        // Added without a constraint, so the docking desktop takes the center of the content
        // pane's BorderLayout; initComponents later puts the toolbar at PAGE_START above it.
        getContentPane().add(dockingDesktop);

        // Overview is the anchor dockable, and each split or tab below is placed relative to a
        // panel already on the desktop, so this order must be kept: chart right of overview, trade
        // below it, log below overview, summary below chart.
        dockingDesktop.addDockable(overviewPanel);
        dockingDesktop.split(overviewPanel, chartPanel, DockingConstants.SPLIT_RIGHT);
        dockingDesktop.split(overviewPanel, tradePanel, DockingConstants.SPLIT_BOTTOM);
        // Tab index 1 puts the history panel as the second tab next to the trade panel.
        dockingDesktop.createTab(tradePanel, historyPanel, 1);
        dockingDesktop.split(overviewPanel, logPanel, DockingConstants.SPLIT_BOTTOM);
        dockingDesktop.split(chartPanel, summaryPanel, DockingConstants.SPLIT_BOTTOM);

        // Same for detail: index 1 makes it the second tab next to the summary panel.
        dockingDesktop.createTab(summaryPanel, detailPanel, 1);
        // The maximized state is requested here, before initComponents ends with pack().
        setExtendedState(Frame.MAXIMIZED_BOTH);

        this.setIconImage(Branding.getInstance().getAppIcon());

        // Build the GUI
        initComponents();

        // Links all UI components that are able to render data
        // to the observable statistics model in order to receive
        // refresh events and adjust their visual interpretation of the
        // underlying data.
        dashboardModel.addObserver(chartPanel);
        dashboardModel.addObserver(overviewPanel);
        dashboardModel.addObserver(tradePanel);
        dashboardModel.addObserver(logPanel);
        dashboardModel.addObserver(summaryPanel);
        dashboardModel.addObserver(detailPanel);
        dashboardModel.addObserver(historyPanel);

        // Load depots
        depotComboBox.load();

        // Register with fromDatePicker
        periodSelector.getFromPicker().getDateModel().addChangeListener(new FromDateListener(this));
        // Relies on initComponents having created periodSelector and depotComboBox. The from
        // listener is registered before setPeriod and the until listener only afterwards, so any
        // change event fired by this initial period can reach the from listener but not the until
        // listener.
        periodSelector.setPeriod(AppConfig2.getInstance().todayStart());
        // Register with untilDatePicker
        periodSelector.getUntilPicker().getDateModel().addChangeListener(new ToDateListener(this));
    }

    /**
     * Reload Statistics based on newly selected filter properties.
     */
    public void refresh() {
        // Any id that is not an Integer, null included when nothing is selected, becomes depot key
        // -1; for example a selected id of 3 gives key 3, no selection gives -1.
        Object key = depotComboBox.getSelectedId();
        if ((key instanceof Integer)) {
            dashboardModel.setDepotKey(((Integer) key));
        } else {
            dashboardModel.setDepotKey(-1);
        }

        // Until picker hidden => use the end of the from date as until value
        if (periodSelector.getUntilPicker().isVisible() == false) {
            // This must run before the timestamps are read below, so that with the until picker
            // hidden the range ends at the end of the from date rather than at a stale until
            // value.
            periodSelector.setUntilValue(periodSelector.getFromEnd());
        }
        // The from bound is the start of the from day, the until bound the end of the until day.
        dashboardModel.setFromDate(this.periodSelector.getFromEndTimestamp());
        dashboardModel.setToDate(this.periodSelector.getUntilEndTimestamp());

        // Every filter below follows this pattern. toArray copies the current entries, so the list
        // passed to the model does not change with later edits in a dialog. A never-opened (null)
        // model becomes an empty list, the same result as a model emptied by clearFilters; for
        // example two chosen instruments give a list of size 2, none give size 0.
        if (instrumentFilter != null) {
            List isinList = Arrays.asList(instrumentFilter.toArray());
            dashboardModel.setIsinFilter(isinList);
        } else {
            dashboardModel.setIsinFilter(new ArrayList());
        }

        if (instrumentTypeFilter != null) {
            List typeList = Arrays.asList(instrumentTypeFilter.toArray());
            dashboardModel.setSecurityTypeFilter(typeList);
        } else {
            dashboardModel.setSecurityTypeFilter(new ArrayList());
        }

        if (tradeTypeFilter != null) {
            List typeList = Arrays.asList(tradeTypeFilter.toArray());
            dashboardModel.setTradeTypeFilter(typeList);
        } else {
            dashboardModel.setTradeTypeFilter(new ArrayList());
        }

        // Entry filters go to the model's plain setters, and the exit filters further down go to
        // the matching setSecond... setters; both groups are filled through the same dialog
        // helpers.
        if (entryOrderTypeFilter != null) {
            List typeList = Arrays.asList(entryOrderTypeFilter.toArray());
            dashboardModel.setOrderTypeFilter(typeList);
        } else {
            dashboardModel.setOrderTypeFilter(new ArrayList());
        }

        if (entryStrategyFilter != null) {
            List filter = Arrays.asList(entryStrategyFilter.toArray());
            dashboardModel.setStrategyFilter(filter);
        } else {
            dashboardModel.setStrategyFilter(new ArrayList());
        }

        if (entrySignalFilter != null) {
            List filter = Arrays.asList(entrySignalFilter.toArray());
            dashboardModel.setSignalFilter(filter);
        } else {
            dashboardModel.setSignalFilter(new ArrayList());
        }

        // Timeframe choices are sent to the model's time-level filter.
        if (entryTimeframeFilter != null) {
            List filter = Arrays.asList(entryTimeframeFilter.toArray());
            dashboardModel.setTimeLevelFilter(filter);
        } else {
            dashboardModel.setTimeLevelFilter(new ArrayList());
        }

        if (entryMarketStatusFilter != null) {
            List filter = Arrays.asList(entryMarketStatusFilter.toArray());
            dashboardModel.setMarketStatusFilter(filter);
        } else {
            dashboardModel.setMarketStatusFilter(new ArrayList());
        }

        if (entryMentalStatusFilter != null) {
            List filter = Arrays.asList(entryMentalStatusFilter.toArray());
            dashboardModel.setMentalStatusFilter(filter);
        } else {
            dashboardModel.setMentalStatusFilter(new ArrayList());
        }

        // From here the exit models are sent to the setSecond... setters, mirroring the entry
        // block above.
        if (exitOrderTypeFilter != null) {
            List filter = Arrays.asList(exitOrderTypeFilter.toArray());
            dashboardModel.setSecondOrderTypeFilter(filter);
        } else {
            dashboardModel.setSecondOrderTypeFilter(new ArrayList());
        }

        if (exitStrategyFilter != null) {
            List filter = Arrays.asList(exitStrategyFilter.toArray());
            dashboardModel.setSecondStrategyFilter(filter);
        } else {
            dashboardModel.setSecondStrategyFilter(new ArrayList());
        }

        if (exitSignalFilter != null) {
            List filter = Arrays.asList(exitSignalFilter.toArray());
            dashboardModel.setSecondSignalFilter(filter);
        } else {
            dashboardModel.setSecondSignalFilter(new ArrayList());
        }
        if (exitTimeframeFilter != null) {
            List filter = Arrays.asList(exitTimeframeFilter.toArray());
            dashboardModel.setSecondTimeLevelFilter(filter);
        } else {
            dashboardModel.setSecondTimeLevelFilter(new ArrayList());
        }
        if (exitMarketStatusFilter != null) {
            List filter = Arrays.asList(exitMarketStatusFilter.toArray());
            dashboardModel.setSecondMarketStatusFilter(filter);
        } else {
            dashboardModel.setSecondMarketStatusFilter(new ArrayList());
        }

        if (exitMentalStatusFilter != null) {
            List filter = Arrays.asList(exitMentalStatusFilter.toArray());
            dashboardModel.setSecondMentalStatusFilter(filter);
        } else {
            dashboardModel.setSecondMentalStatusFilter(new ArrayList());
        }

        // Called only after every setter above, so the load starts from the complete depot, period
        // and filter state.
        dashboardModel.loadAsync();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All components are created first, then configured and wired; the constructor uses
        // several of these fields right after this method returns.
        filterMenu = new javax.swing.JPopupMenu();
        instrumentItem = new javax.swing.JMenuItem();
        instrumentTypeItem = new javax.swing.JMenuItem();
        tradeTypeItem = new javax.swing.JMenuItem();
        entrySeparator = new javax.swing.JPopupMenu.Separator();
        entryOrderTypeItem = new javax.swing.JMenuItem();
        entryStrategyItem = new javax.swing.JMenuItem();
        entrySignalItem = new javax.swing.JMenuItem();
        entryTimeframeItem = new javax.swing.JMenuItem();
        entryMarketStatusItem = new javax.swing.JMenuItem();
        entryMentalStatusItem = new javax.swing.JMenuItem();
        exitSeparator = new javax.swing.JPopupMenu.Separator();
        exitOrderTypeItem = new javax.swing.JMenuItem();
        exitStrategyItem = new javax.swing.JMenuItem();
        exitSignalItem = new javax.swing.JMenuItem();
        exitTimeframeItem = new javax.swing.JMenuItem();
        exitMarketStatusItem = new javax.swing.JMenuItem();
        exitMentalStatusItem = new javax.swing.JMenuItem();
        toolBar = new javax.swing.JToolBar();
        filterBar = new javax.swing.JPanel();
        dateLabel = new JLabel();
        depotLabel = new JLabel();
        depotComboBox = new KeyedComboBox();
        periodSelector = new TimePeriodFilterPanel();
        filterPlusButton = new javax.swing.JButton();
        filterResetButton = new javax.swing.JButton();

        // Each menu item gets its own listener object that holds this frame and is called when the
        // item is activated.
        instrumentItem.setText("Handelsinstrument");
        instrumentItem.setToolTipText("Zusätzlich nach Handelsinstrument filtern");
        instrumentItem.addActionListener(new DashBoardActionListener(this));
        filterMenu.add(instrumentItem);

        instrumentTypeItem.setText("Instrument-Typ");
        instrumentTypeItem.setToolTipText("Zusätzlich nach Instrument-Typ filtern");
        instrumentTypeItem.addActionListener(new DashBoardRefreshListener(this));
        filterMenu.add(instrumentTypeItem);

        tradeTypeItem.setText("Trade-Typ (L/S)");
        tradeTypeItem.setToolTipText("");
        tradeTypeItem.addActionListener(new DashBoardResetListener(this));
        filterMenu.add(tradeTypeItem);
        // The separators split the menu into general, entry and exit groups.
        filterMenu.add(entrySeparator);

        entryOrderTypeItem.setText("Entry - Order-Typ");
        // The four Entry listener classes forward straight to the matching openEntry... method of
        // this frame.
        entryOrderTypeItem.addActionListener(new EntryOrderTypeListener(this));
        filterMenu.add(entryOrderTypeItem);

        entryStrategyItem.setText("Entry - Strategie");
        entryStrategyItem.addActionListener(new EntryStrategyListener(this));
        filterMenu.add(entryStrategyItem);

        entrySignalItem.setText("Entry - Signal");
        entrySignalItem.addActionListener(new EntrySignalListener(this));
        filterMenu.add(entrySignalItem);

        entryTimeframeItem.setText("Entry - Zeitebene");
        entryTimeframeItem.addActionListener(new EntryTimeframeListener(this));
        filterMenu.add(entryTimeframeItem);

        entryMarketStatusItem.setText("Entry - Marktstatus");
        entryMarketStatusItem.addActionListener(new FirstButtonListener(this));
        filterMenu.add(entryMarketStatusItem);

        entryMentalStatusItem.setText("Entry - Mentalstatus");
        entryMentalStatusItem.addActionListener(new SecondButtonListener(this));
        filterMenu.add(entryMentalStatusItem);
        filterMenu.add(exitSeparator);

        // The exit items mirror the entry items in the same order: order type, strategy, signal,
        // timeframe, market status, mental status.
        exitOrderTypeItem.setText("Exit - Order-Typ");
        exitOrderTypeItem.addActionListener(new ThirdButtonListener(this));
        filterMenu.add(exitOrderTypeItem);

        exitStrategyItem.setText("Exit - Strategie");
        exitStrategyItem.addActionListener(new FourthButtonListener(this));
        filterMenu.add(exitStrategyItem);

        exitSignalItem.setText("Exit - Signal");
        exitSignalItem.addActionListener(new FifthButtonListener(this));
        filterMenu.add(exitSignalItem);

        exitTimeframeItem.setText("Exit - Zeitebene");
        exitTimeframeItem.addActionListener(new SixthButtonListener(this));
        filterMenu.add(exitTimeframeItem);

        exitMarketStatusItem.setText("Exit - Marktstatus");
        exitMarketStatusItem.addActionListener(new SeventhButtonListener(this));
        filterMenu.add(exitMarketStatusItem);

        exitMentalStatusItem.setText("Exit - Mentalstatus");
        exitMentalStatusItem.addActionListener(new EighthButtonListener(this));
        filterMenu.add(exitMentalStatusItem);

        // DISPOSE_ON_CLOSE releases this window when it is closed without ending the JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Dashboard");

        toolBar.setRollover(true);

        dateLabel.setText("Datum");

        depotLabel.setText("Depot");

        // Depot selection changes reach onDepotChanged through this item listener.
        depotComboBox.addItemListener(new FilterItemListener(this));


        filterPlusButton.setText("Filter+");
        filterPlusButton.setToolTipText("Zusätzliche Filter erstellen");
        // A mouse listener is attached here rather than an action listener; showFilterMenu needs a
        // MouseEvent's component and coordinates.
        filterPlusButton.addMouseListener(new BoardMouseAdapter(this));

        filterResetButton.setText("Filter-Reset");
        filterResetButton.setToolTipText("Filter+ zurücksetzen");
        filterResetButton.addActionListener(new BoardButtonListener(this));

        // One row from left to right: date label, period selector, depot label, depot combo,
        // Filter+ and Filter-Reset. The combo stays at 159 pixels because its minimum and maximum
        // are PREFERRED_SIZE, and the trailing container gap starts at 101 and can grow to
        // Short.MAX_VALUE, so extra toolbar width goes there and the controls stay at the left.
        GroupLayout filterBarLayout = new GroupLayout(filterBar);
        filterBar.setLayout(filterBarLayout);
        filterBarLayout.setHorizontalGroup(
                filterBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(filterBarLayout.createSequentialGroup()
                                .addComponent(dateLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(periodSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(depotLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(depotComboBox, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(filterPlusButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(filterResetButton)
                                .addContainerGap(101, Short.MAX_VALUE))
        );
        // Vertically all six components share one center-aligned parallel group; the top gap is
        // the default container gap and the bottom gap may stretch.
        filterBarLayout.setVerticalGroup(
                filterBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(filterBarLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(filterBarLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(dateLabel)
                                        .addComponent(periodSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(depotLabel)
                                        .addComponent(depotComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(filterPlusButton)
                                        .addComponent(filterResetButton))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The filter bar sits inside the toolbar, which goes to PAGE_START above the docking
        // desktop.
        toolBar.add(filterBar);

        getContentPane().add(toolBar, java.awt.BorderLayout.PAGE_START);

        // pack sizes the frame from the preferred sizes of the layout set up above.
        pack();
    }

    /**
     * Depot changes are not handled inside the item event: the work is posted with invokeLater and
     * runs on the event thread after the current event has finished.
     */
    void onDepotChanged(ItemEvent evt) {
        SwingUtilities.invokeLater(new BoardRefreshRunnable(this));
    }

    void showFilterMenu(MouseEvent evt) {
        // The popup appears at the event's coordinates, which are relative to the component that
        // received the mouse event.
        filterMenu.show(evt.getComponent(), evt.getX(), evt.getY());
    }

    /**
     * The available list is rebuilt from RecordTemplate on each call, while the selected list is
     * the instrumentFilter field itself, created on first use, so whatever the dialog keeps in its
     * right model is what refresh() later reads.
     */
    void openInstrumentFilter(ActionEvent evt) {

        DlgFilterPlus filterDialog = new DlgFilterPlus(JOptionPane.getRootFrame(), true);
        filterDialog.setLeftLabel("Verfügbare Handelsinstrumente");
        filterDialog.setRightLabel("Ausgewählte Handelsinstrumente");

        RecordTemplate groupByComboBoxModel = new RecordTemplate();
        // A new lookup is loaded on each opening, so the available list reflects the data at that
        // moment.
        groupByComboBoxModel.load();
        Vector v = groupByComboBoxModel.getItems();

        DefaultListModel listModel = new DefaultListModel();
        for (Object o : v) {
            listModel.addElement(o);
        }

        filterDialog.setLeftModel(listModel);
        if (instrumentFilter == null) {
            instrumentFilter = new DefaultListModel();
        }
        filterDialog.setRightModel(instrumentFilter);

        filterDialog.addWindowListener(new RefreshOnCloseA(this));
        final InstrumentSelector selector = new InstrumentSelector();
        // One selector instance renders both lists, so entries are drawn the same way on both
        // sides.
        filterDialog.setLeftRenderer(selector);
        filterDialog.setRightRenderer(selector);
        // Models, window listener and renderers are all set before the dialog is shown.
        filterDialog.setVisible(true);
    }

    /**
     * The event is ignored; clearFilters does the work and ends with a refresh.
     */
    final void resetFilters(ActionEvent evt) {
        clearFilters();
    }

    /**
     * Same pattern as openInstrumentFilter, with instrument types from WptypLookup and
     * instrumentTypeFilter kept as the selected model.
     */
    final void openInstrumentTypeFilter(ActionEvent evt) {

        DlgFilterPlus filterDialog = new DlgFilterPlus(JOptionPane.getRootFrame(), true);
        filterDialog.setLeftLabel("Verfügbare Handelsinstrument-Typen");
        filterDialog.setRightLabel("Ausgewählte Handelsinstrument-Typen");

        WptypLookup groupByComboBoxModel = new WptypLookup();
        groupByComboBoxModel.loadResults();
        Vector v = groupByComboBoxModel.getRows();

        DefaultListModel listModel = new DefaultListModel();
        for (Object o : v) {
            listModel.addElement(o);
        }
        filterDialog.setLeftModel(listModel);
        if (instrumentTypeFilter == null) {
            instrumentTypeFilter = new DefaultListModel();
        }
        filterDialog.setRightModel(instrumentTypeFilter);

        filterDialog.addWindowListener(new RefreshOnCloseB(this));
        final InstrumentTypeSelector selector = new InstrumentTypeSelector();
        filterDialog.setLeftRenderer(selector);
        filterDialog.setRightRenderer(selector);
        filterDialog.setVisible(true);
    }

    /**
     * The available trade types are the two fixed strings Long and Short, not a lookup, and no
     * renderer is set on either list.
     */
    final void openTradeTypeFilter(ActionEvent evt) {

        DlgFilterPlus filterDialog = new DlgFilterPlus(JOptionPane.getRootFrame(), true);
        filterDialog.setLeftLabel("Verfügbare Trade-Typen");
        filterDialog.setRightLabel("Ausgewählte Trade-Typen");

        DefaultListModel listModel = new DefaultListModel();
        listModel.addElement("Long");
        listModel.addElement("Short");

        filterDialog.setLeftModel(listModel);
        if (tradeTypeFilter == null) {
            tradeTypeFilter = new DefaultListModel();
        }
        filterDialog.setRightModel(tradeTypeFilter);

        filterDialog.addWindowListener(new RefreshOnCloseC(this));

        filterDialog.setVisible(true);
    }

    /**
     * The model is created here, before the helper runs, so the helper receives the field's own
     * instance and the dialog's selections stay in that field. Every entry and exit method follows
     * this pattern, passing its own field and title to a shared helper.
     */
    final void openEntryOrderTypeFilter(ActionEvent evt) {
        if (entryOrderTypeFilter == null) {
            entryOrderTypeFilter = new DefaultListModel();
        }
        openOrderTypeFilter(entryOrderTypeFilter, "Filter - Entry");
    }

    final void openEntryStrategyFilter(ActionEvent evt) {
        if (entryStrategyFilter == null) {
            entryStrategyFilter = new DefaultListModel();
        }
        openStrategyFilter(entryStrategyFilter, "Filter - Entry");
    }

    final void openEntrySignalFilter(ActionEvent evt) {
        if (entrySignalFilter == null) {
            entrySignalFilter = new DefaultListModel();
        }
        openSignalFilter(entrySignalFilter, "Filter - Entry");
    }

    final void openEntryTimeframeFilter(ActionEvent evt) {
        if (entryTimeframeFilter == null) {
            entryTimeframeFilter = new DefaultListModel();
        }
        openTimeframeFilter(entryTimeframeFilter, "Filter - Entry");
    }

    final void openEntryMarketStatusFilter(ActionEvent evt) {
        if (entryMarketStatusFilter == null) {
            entryMarketStatusFilter = new DefaultListModel();
        }
        openMarketStatusFilter(entryMarketStatusFilter, "Filter - Entry");
    }

    final void openEntryMentalStatusFilter(ActionEvent evt) {
        if (entryMentalStatusFilter == null) {
            entryMentalStatusFilter = new DefaultListModel();
        }
        openMentalStatusFilter(entryMentalStatusFilter, "Filter - Entry");
    }

    /**
     * Exit filters reuse the entry helpers; only the model field and the dialog title differ, and
     * refresh() sends these models to the setSecond... setters.
     */
    final void openExitOrderTypeFilter(ActionEvent evt) {
        if (exitOrderTypeFilter == null) {
            exitOrderTypeFilter = new DefaultListModel();
        }
        openOrderTypeFilter(exitOrderTypeFilter, "Filter - Exit");
    }

    final void openExitStrategyFilter(ActionEvent evt) {
        if (exitStrategyFilter == null) {
            exitStrategyFilter = new DefaultListModel();
        }
        openStrategyFilter(exitStrategyFilter, "Filter - Exit");
    }

    final void openExitSignalFilter(ActionEvent evt) {
        if (exitSignalFilter == null) {
            exitSignalFilter = new DefaultListModel();
        }
        openSignalFilter(exitSignalFilter, "Filter - Exit");
    }

    final void openExitTimeframeFilter(ActionEvent evt) {
        if (exitTimeframeFilter == null) {
            exitTimeframeFilter = new DefaultListModel();
        }
        openTimeframeFilter(exitTimeframeFilter, "Filter - Exit");
    }

    final void openExitMarketStatusFilter(ActionEvent evt) {
        if (exitMarketStatusFilter == null) {
            exitMarketStatusFilter = new DefaultListModel();
        }
        openMarketStatusFilter(exitMarketStatusFilter, "Filter - Exit");
    }

    final void openExitMentalStatusFilter(ActionEvent evt) {
        if (exitMentalStatusFilter == null) {
            exitMentalStatusFilter = new DefaultListModel();
        }
        openMentalStatusFilter(exitMentalStatusFilter, "Filter - Exit");
    }

    /**
     * Shared by the entry and exit order-type filters. filterModel goes to the dialog as given,
     * with no null check, and both callers create it before the call.
     */
    private void openOrderTypeFilter(DefaultListModel filterModel, String title) {

        DlgFilterPlus filterDialog = new DlgFilterPlus(JOptionPane.getRootFrame(), true);
        filterDialog.setLeftLabel("Verfügbare Order-Typen");
        filterDialog.setRightLabel("Ausgewählte Order-Typen");
        filterDialog.setTitle(title);

        // Available order types are loaded fresh on each opening and copied into a new left model;
        // the selected model passed in is not touched by this copy.
        OrderTypeLookup groupByComboBoxModel = new OrderTypeLookup();
        groupByComboBoxModel.loadResults();
        Vector v = groupByComboBoxModel.getRows();

        DefaultListModel leftModel = new DefaultListModel();
        for (Object o : v) {
            leftModel.addElement(o);
        }

        filterDialog.setLeftModel(leftModel);
        filterDialog.setRightModel(filterModel);
        filterDialog.addWindowListener(new RefreshOnCloseD(this));
        final OrderTypeSelector selector = new OrderTypeSelector();
        filterDialog.setLeftRenderer(selector);
        filterDialog.setRightRenderer(selector);
        filterDialog.setVisible(true);
    }

    /**
     * Same flow as openOrderTypeFilter, with the available strategies loaded from StrategieQuery.
     */
    private void openStrategyFilter(DefaultListModel filterModel, String title) {

        DlgFilterPlus filterDialog = new DlgFilterPlus(JOptionPane.getRootFrame(), true);
        filterDialog.setLeftLabel("Verfügbare Strategien");
        filterDialog.setRightLabel("Ausgewählte Strategien");
        filterDialog.setTitle(title);

        StrategieQuery groupByComboBoxModel = new StrategieQuery();
        groupByComboBoxModel.loadResults();
        Vector v = groupByComboBoxModel.getRows();

        DefaultListModel leftModel = new DefaultListModel();
        for (Object o : v) {
            leftModel.addElement(o);
        }

        filterDialog.setLeftModel(leftModel);
        if (filterModel == null) {
            filterModel = new DefaultListModel();
        }
        filterDialog.setRightModel(filterModel);
        filterDialog.addWindowListener(new RefreshOnCloseE(this));
        final StrategySelector selector = new StrategySelector();
        filterDialog.setLeftRenderer(selector);
        filterDialog.setRightRenderer(selector);
        filterDialog.setVisible(true);
    }

    /**
     * Same flow as openOrderTypeFilter, with the available signals loaded from SignalQuery.
     */
    private void openSignalFilter(DefaultListModel filterModel, String title) {

        DlgFilterPlus filterDialog = new DlgFilterPlus(JOptionPane.getRootFrame(), true);
        filterDialog.setLeftLabel("Verfügbare Signale");
        filterDialog.setRightLabel("Ausgewählte Signale");
        filterDialog.setTitle(title);

        SignalQuery groupByComboBoxModel = new SignalQuery();
        groupByComboBoxModel.loadResults();
        Vector v = groupByComboBoxModel.getRows();

        DefaultListModel leftModel = new DefaultListModel();
        for (Object o : v) {
            leftModel.addElement(o);
        }

        filterDialog.setLeftModel(leftModel);
        if (filterModel == null) {
            filterModel = new DefaultListModel();
        }
        filterDialog.setRightModel(filterModel);
        filterDialog.addWindowListener(new RefreshOnCloseF(this));
        final SignalSelector selector = new SignalSelector();
        filterDialog.setLeftRenderer(selector);
        filterDialog.setRightRenderer(selector);
        filterDialog.setVisible(true);
    }

    /**
     * Same flow as openOrderTypeFilter, with time frames from ZeitebeneLookup; refresh() sends
     * these selections to the time-level setters.
     */
    private void openTimeframeFilter(DefaultListModel filterModel, String title) {

        DlgFilterPlus filterDialog = new DlgFilterPlus(JOptionPane.getRootFrame(), true);
        filterDialog.setLeftLabel("Verfügbare Zeitebenen");
        filterDialog.setRightLabel("Ausgewählte Zeitebenen");
        filterDialog.setTitle(title);

        ZeitebeneLookup groupByComboBoxModel = new ZeitebeneLookup();
        groupByComboBoxModel.loadResults();
        Vector v = groupByComboBoxModel.getRows();

        DefaultListModel leftModel = new DefaultListModel();
        for (Object o : v) {
            leftModel.addElement(o);
        }

        filterDialog.setLeftModel(leftModel);
        if (filterModel == null) {
            filterModel = new DefaultListModel();
        }
        filterDialog.setRightModel(filterModel);
        filterDialog.addWindowListener(new RefreshOnCloseG(this));
        final TimeframeSelector selector = new TimeframeSelector();
        filterDialog.setLeftRenderer(selector);
        filterDialog.setRightRenderer(selector);
        filterDialog.setVisible(true);
    }

    /**
     * Same flow as openOrderTypeFilter, with market states loaded from MarketStatusQuery.
     */
    private void openMarketStatusFilter(DefaultListModel filterModel, String title) {

        DlgFilterPlus filterDialog = new DlgFilterPlus(JOptionPane.getRootFrame(), true);
        filterDialog.setLeftLabel("Verfügbarer Marktstatus");
        filterDialog.setRightLabel("Ausgewählter Marktstatus");
        filterDialog.setTitle(title);

        MarketStatusQuery groupByComboBoxModel = new MarketStatusQuery();
        groupByComboBoxModel.loadResults();
        Vector v = groupByComboBoxModel.getRows();

        DefaultListModel leftModel = new DefaultListModel();
        for (Object o : v) {
            leftModel.addElement(o);
        }

        filterDialog.setLeftModel(leftModel);
        if (filterModel == null) {
            filterModel = new DefaultListModel();
        }
        filterDialog.setRightModel(filterModel);
        filterDialog.addWindowListener(new RefreshOnCloseA(this));
        final MarketStatusSelector selector = new MarketStatusSelector();
        filterDialog.setLeftRenderer(selector);
        filterDialog.setRightRenderer(selector);
        filterDialog.setVisible(true);
    }

    /**
     * Same flow as openOrderTypeFilter, with mental states loaded from MentalStatusLookup.
     */
    private void openMentalStatusFilter(DefaultListModel filterModel, String title) {

        DlgFilterPlus filterDialog = new DlgFilterPlus(JOptionPane.getRootFrame(), true);
        filterDialog.setLeftLabel("Verfügbarer Mentalstatus");
        filterDialog.setRightLabel("Ausgewählter Mentalstatus");
        filterDialog.setTitle(title);

        MentalStatusLookup groupByComboBoxModel = new MentalStatusLookup();
        groupByComboBoxModel.loadResults();
        Vector v = groupByComboBoxModel.getRows();

        DefaultListModel leftModel = new DefaultListModel();
        for (Object o : v) {
            leftModel.addElement(o);
        }

        filterDialog.setLeftModel(leftModel);
        if (filterModel == null) {
            filterModel = new DefaultListModel();
        }
        filterDialog.setRightModel(filterModel);
        filterDialog.addWindowListener(new RefreshOnCloseB(this));
        final MentalStatusSelector selector = new MentalStatusSelector();
        filterDialog.setLeftRenderer(selector);
        filterDialog.setRightRenderer(selector);
        filterDialog.setVisible(true);
    }

    /**
     * Empties each created model in place instead of setting it to null, so the same instances are
     * handed to dialogs later; models never opened are skipped. Depot and period are left as they
     * are.
     */
    private void clearFilters() {

        if (instrumentFilter != null) {
            instrumentFilter.clear();
        }

        if (instrumentTypeFilter != null) {
            instrumentTypeFilter.clear();
        }

        if (tradeTypeFilter != null) {
            tradeTypeFilter.clear();
        }
        if (entryOrderTypeFilter != null) {
            entryOrderTypeFilter.clear();
        }
        if (entryStrategyFilter != null) {
            entryStrategyFilter.clear();
        }
        if (entrySignalFilter != null) {
            entrySignalFilter.clear();
        }

        if (entryTimeframeFilter != null) {
            entryTimeframeFilter.clear();
        }

        if (entryMarketStatusFilter != null) {
            entryMarketStatusFilter.clear();
        }

        if (entryMentalStatusFilter != null) {
            entryMentalStatusFilter.clear();
        }

        if (exitOrderTypeFilter != null) {
            exitOrderTypeFilter.clear();
        }

        if (exitStrategyFilter != null) {
            exitStrategyFilter.clear();
        }

        if (exitSignalFilter != null) {
            exitSignalFilter.clear();
        }

        if (exitTimeframeFilter != null) {
            exitTimeframeFilter.clear();
        }

        if (exitMarketStatusFilter != null) {
            exitMarketStatusFilter.clear();
        }

        if (exitMentalStatusFilter != null) {
            exitMentalStatusFilter.clear();
        }

        // Runs after every model is cleared, so refresh() sends empty lists for all filters at
        // once and the reload never sees a partly reset filter set.
        refresh();
    }

    /**
     * Sets the look and feel before any component exists, then builds the UI through
     * DashboardRunnable on the event thread.
     */
    public static void main(String[] args) {

        try {
            // Each of the four failure types is logged at SEVERE, and startup goes on with the
            // look and feel already in place.
            javax.swing.UIManager.setLookAndFeel(AppConfig.lookAndFeelClass);
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(FrmDashBoard.class
                    .getName()
            ).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(FrmDashBoard.class
                    .getName()
            ).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(FrmDashBoard.class
                    .getName()
            ).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(FrmDashBoard.class
                    .getName()
            ).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // invokeLater queues the runnable on the AWT event thread, where Swing components should
        // be created.
        EventQueue.invokeLater(new DashboardRunnable());
    }
}
