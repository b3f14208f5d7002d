/*
 * A trading diary window. A calendar, a header date picker, six main tabs and a record toolbar all
 * work on one selected day. Choosing a date in the month view or the spinner sets selectedDate and
 * calls loadDay. loadDay queries that day's briefing rows, sets recordExists, fills the briefing
 * and comment HTML editors through setEditing, and reloads the active tab through loadTabData.
 * Toolbar commands arrive in onEditorEvent, which switches the editors between editable and
 * read-only and hands the command to bindForm. findColumn saves or deletes the entry and picks
 * update or insert from recordExists. Small package-private adapter classes route each Swing event
 * to a handler method here.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.dbo.Snapshot;
import de.dalridor.bis.report.OutputFrame;
import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.InteractivePanel;
import de.dalridor.ui.RecordActionPanel;
import de.dalridor.ui.TabbedPane;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.bis.depotdate.TradeStatisticsPanel;
import de.dalridor.bis.chart.PerformanceChartPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SortedSet;
import java.util.TimeZone;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Main trading diary frame with calendar, tabbed views, and briefing editor.
 */
public class DiaryFrame3 extends EditableInternalFrame implements java.beans.PropertyChangeListener
{
    /** Serial version UID for serialization. */
    private static final long serialVersionUID = 1L;

    /**
     * Passed unchanged to the inherited bindForm together with each toolbar command.
     */
    private SqlCommand datePicker = new SqlCommand();
    /**
     * The query from the most recent loadDay. It is closed when the toolbar sends dataClose.
     */
    private de.dalridor.bis.data.BriefingQuery diaryDao;
    /**
     * Rows from the last loadDay. setEditing reads only the first row, as a date in column 0, a
     * briefing blob in column 1 and a comment blob in column 2.
     */
    private java.util.Vector entries;
    /**
     * Package-visible so DateChangeListener2 can compare against it and update it.
     */
    Timestamp selectedDate;
    /**
     * True when the last loadDay found rows or a later insert succeeded. findColumn uses it to
     * choose between update and insert.
     */
    private boolean recordExists = false;
    private JPanel headerPanel;
    private org.jdesktop.swingx.JXMonthView monthView;
    private InteractivePanel notesPanel;
    private TabbedPane mainTabs;
    private CustomLabel separatorLabel;
    private CustomLabel dateLabel;
    private CustomLabel weekdayLabel;
    private RecordActionPanel toolBar;
    private DatePickerPanel datePickerField;
    private JPanel calendarPanel;
    private HtmlEditorPanel briefingEditor;
    private HtmlEditorPanel commentEditor;
    /**
     * Package-visible so TransactionActionListener can reload it.
     */
    DiaryPanel2 openPositionsPanel;
    private TradeStatisticsPanel statisticsPanel;
    private PerformanceChartPanel chartPanel;
    private TradeReviewTablePanel realizedPositionsPanel;
    private TransactionPanel transactionsPanel;
    private JTabbedPane editorTabs;

    public DiaryFrame3()
    {
        // All components must exist before the wiring below, since every later step uses fields
        // that initComponents creates.
        initComponents();
        closeOnDelete = false;
        // Stays hidden until showWeekday or updateWeekdayFromPicker first fills it.
        weekdayLabel.setVisible(false);
        // The spinner listener is registered before today's date is set, so any change event that
        // setDate raises already loads that day.
        datePickerField.getDateSpinner().addChangeListener(new DateChangeListener2(this));
        datePickerField.setDate(AppConfig2.getInstance().todayStart());
        registerListeners();
        // Both editors start read-only. onEditorEvent makes them editable only for the change and
        // new commands.
        briefingEditor.getTextPane().setEditable(false);
        briefingEditor.getTextPane().addHyperlinkListener(new de.dalridor.omUtil.HyperlinkOpener());
        briefingEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        briefingEditor.setImageUrl(AppConfig.defaultImagePath);
        briefingEditor.setImageFolder(AppConfig.clipboardDir);
        commentEditor.getTextPane().setEditable(false);
        commentEditor.getTextPane().addHyperlinkListener(new de.dalridor.omUtil.HyperlinkOpener());
        commentEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        commentEditor.setImageUrl(AppConfig.defaultImagePath);
        commentEditor.setImageFolder(AppConfig.clipboardDir);
        // Applies the initial tab lock for the inherited creating and editing flags.
        updateTabEnabledState();
        // Transaction actions in that panel trigger a reload of the open positions tab.
        transactionsPanel.addPropertyChangeListener(new TransactionActionListener(this));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        calendarPanel = new JPanel();
        monthView = new org.jdesktop.swingx.JXMonthView();
        headerPanel = new JPanel();
        dateLabel = new CustomLabel();
        datePickerField = new DatePickerPanel();
        separatorLabel = new CustomLabel();
        weekdayLabel = new CustomLabel();
        mainTabs = new TabbedPane();
        notesPanel = new InteractivePanel();
        editorTabs = new JTabbedPane();
        briefingEditor = new HtmlEditorPanel();
        commentEditor = new HtmlEditorPanel();
        transactionsPanel = new TransactionPanel();
        openPositionsPanel = new DiaryPanel2();
        realizedPositionsPanel = new TradeReviewTablePanel();
        statisticsPanel = new TradeStatisticsPanel();
        chartPanel = new PerformanceChartPanel();
        toolBar = new RecordActionPanel();
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        // All visible texts come from this resource bundle, looked up by key.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp"); //$NON-NLS-1$
        setTitle(bundle.getString("tradingtagebuch")); //$NON-NLS-1$
        setMinimumSize(new Dimension(800, 600));
        setPreferredSize(new Dimension(1024, 600));
        addInternalFrameListener(new DiaryFrameListener2(this));
        calendarPanel.setMinimumSize(new Dimension(129, 122));
        calendarPanel.setPreferredSize(new Dimension(129, 122));
        // A click in the month view reaches onDateSelected.
        monthView.addActionListener(new MonthViewActionListener(this));
        GroupLayout calendarPanelLayout = new GroupLayout(calendarPanel);
        calendarPanel.setLayout(calendarPanelLayout);
        calendarPanelLayout.setHorizontalGroup(calendarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(monthView, GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE));
        calendarPanelLayout.setVerticalGroup(calendarPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(calendarPanelLayout.createSequentialGroup().addContainerGap().addComponent(monthView, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        headerPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 15));
        dateLabel.setText(bundle.getString("lbl_datum")); //$NON-NLS-1$
        dateLabel.setAlignmentX(1.0F);
        dateLabel.setAlignmentY(1.0F);
        dateLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        headerPanel.add(dateLabel);
        datePickerField.setDoubleBuffered(true);
        // An action on the date picker moves focus to the briefing editor.
        datePickerField.addActionListener(new FocusBriefingListener(this));
        headerPanel.add(datePickerField);
        separatorLabel.setText("-"); //$NON-NLS-1$
        headerPanel.add(separatorLabel);
        weekdayLabel.setText(bundle.getString("wochentag")); //$NON-NLS-1$
        weekdayLabel.setFont(new Font("Tahoma", 0, 14)); //$NON-NLS-1$
        headerPanel.add(weekdayLabel);
        // Switching main tabs toggles the toolbar and loads that tab's data through onTabSelected.
        mainTabs.addChangeListener(new TabSelectionListener(this));
        // Switching between the two editor tabs focuses the matching text pane.
        editorTabs.addChangeListener(new TabFocusListener(this));
        briefingEditor.setColorButtonVisible(false);
        editorTabs.addTab(bundle.getString("tagebuch.briefing.editor"), null, briefingEditor, bundle.getString("tagebuch.briefing.editor.tooltip")); //$NON-NLS-1$ //$NON-NLS-2$
        commentEditor.setColorButtonVisible(false);
        editorTabs.addTab(bundle.getString("tagebuch.kommentar.editor"), null, commentEditor, bundle.getString("tagebuch.kommentar.editor.tooltip")); //$NON-NLS-1$ //$NON-NLS-2$
        GroupLayout notesPanelLayout = new GroupLayout(notesPanel);
        notesPanel.setLayout(notesPanelLayout);
        notesPanelLayout.setHorizontalGroup(notesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(editorTabs, GroupLayout.DEFAULT_SIZE, 838, Short.MAX_VALUE));
        notesPanelLayout.setVerticalGroup(notesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(editorTabs, GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE));
        // The order of these addTab calls fixes the indexes the rest of the class relies on. Index
        // 0 is the notes, 1 transactions, 2 open positions, 3 realized positions, 4 statistics and
        // 5 the chart.
        mainTabs.addTab(bundle.getString("FrmDiary.tagebuch.tab.dertag"), null, notesPanel, "Tagebuch - Allgemeine Notizen zum Trading-Tag"); //$NON-NLS-1$ //$NON-NLS-2$
        mainTabs.addTab(bundle.getString("transaktionen"), transactionsPanel); //$NON-NLS-1$
        mainTabs.addTab(bundle.getString("OFFENE POSITIONEN"), openPositionsPanel); //$NON-NLS-1$
        mainTabs.addTab(bundle.getString("REALISIERTE POSITIONEN"), realizedPositionsPanel); //$NON-NLS-1$
        mainTabs.addTab(bundle.getString("tagesstatistik"), statisticsPanel); //$NON-NLS-1$
        mainTabs.addTab(bundle.getString("Tages_Performancechart"), chartPanel); //$NON-NLS-1$
        // Hides six toolbar buttons; whichever remain drive onEditorEvent.
        toolBar.setConcludeVisible(false);
        toolBar.setStornoVisible(false);
        toolBar.setCopyVisible(false);
        toolBar.setNewVisible(false);
        toolBar.setContinueVisible(false);
        toolBar.setEditVisible(false);
        // Every toolbar property change is handled in onEditorEvent.
        toolBar.addPropertyChangeListener(new EditorEventListener(this));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The calendar panel sits on the left at a fixed width of 210. Header, main tabs and
        // toolbar stack on the right and share the remaining width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(calendarPanel, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(mainTabs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(toolBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(headerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(mainTabs, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(toolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(calendarPanel, GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE)));
        pack();
    }

    /**
     * Makes the label visible first, because the constructor hides it.
     */
    final void showWeekday(String weekday)
    {
        weekdayLabel.setVisible(true);
        weekdayLabel.setText(weekday);
    }

    /**
     * Reads the weekday name from the spinner itself, not from OmUtil, so it matches whatever date
     * the picker currently shows.
     */
    private void updateWeekdayFromPicker()
    {
        weekdayLabel.setVisible(true);
        weekdayLabel.setText(datePickerField.getDateSpinner().getWeekdayName());
    }

    void focusBriefingEditor(java.awt.event.ActionEvent evt)
    {
        briefingEditor.requestFocus();
    }

    void onFrameClosed(javax.swing.event.InternalFrameEvent evt)
    {
    }

    /**
     * The month view's selection is a SortedSet, so first() is its earliest date, and only that
     * date is used when several are selected.
     */
    void onDateSelected(java.awt.event.ActionEvent evt)
    {
        boolean changed;
        java.sql.Timestamp newTimestamp;
        SortedSet selection = ((org.jdesktop.swingx.JXMonthView) evt.getSource()).getSelection();

        if (selection.first() instanceof java.util.Date)
        {
            newTimestamp = new Timestamp(((java.util.Date) selection.first()).getTime());
            changed = !selectedDate.equals(newTimestamp);
            if (changed)
            {
                // selectedDate is updated before the picker gets the new date, so
                // DateChangeListener2 then finds an equal Timestamp and skips a second load.
                selectedDate = newTimestamp;
                datePickerField.setDate(newTimestamp);
                loadDay(newTimestamp);
                String weekday = de.dalridor.omUtil.OmUtil.weekdayName((java.util.Date) selection.first());
                showWeekday(weekday);
            }
        }
    }

    /**
     * The toolbar is shown only on tab 0, the notes tab that holds the editors. Any other index
     * hides it.
     */
    void onTabSelected(javax.swing.event.ChangeEvent evt)
    {
        int activeIndex = ((JTabbedPane) evt.getSource()).getSelectedIndex();

        if (activeIndex >= 1)
        {
            toolBar.setVisible(false);
        }
        else
        {
            toolBar.setVisible(true);
        }
        loadTabData(activeIndex);
    }

    /**
     * Loads the content of the main tab with the given index for the date in the picker.
     */
    private void loadTabData(int index)
    {
        // May be null. Tabs 1, 3, 4 and 5 then skip the date-based load, but tab 2 still reloads.
        Timestamp date = datePickerField.getCurrentTimestamp();

        if (index == 1 && date != null)
        {
            // The calendar is built in the ECT time zone, so year, month and day are read in that
            // zone. Calendar.MONTH is zero-based, so March gives 2 and is passed on as 3.
            Calendar calIO = new GregorianCalendar(TimeZone.getTimeZone("ECT"));
            calIO.setTime(date);
            transactionsPanel.loadTransactions(date, calIO.get(Calendar.YEAR), calIO.get(Calendar.MONTH) + 1, calIO.get(Calendar.DATE));
        }
        if (index == 2)
        {
            openPositionsPanel.reloadData();
        }
        // instanceof also fails for null, so this acts as the null check used for tab 1.
        if (index == 3 && date instanceof Timestamp)
        {
            Calendar calIO = new GregorianCalendar(TimeZone.getTimeZone("ECT"));
            calIO.setTime(date);
            realizedPositionsPanel.loadByIds(date, calIO.get(Calendar.YEAR), calIO.get(Calendar.MONTH) + 1, calIO.get(Calendar.DATE));
        }
        if (index == 4 && date instanceof Timestamp)
        {
            // Start and end of the chosen day, so the statistics cover that one day.
            statisticsPanel.loadStatistics(AppConfig2.getInstance().startOfDay(date), AppConfig2.getInstance().endOfDay(date));
        }
        // The chart tab refreshes the realized positions for the day first, because the chart is
        // drawn from that panel's rows.
        if (index == 5)
        {
            if (date instanceof Timestamp)
            {
                Calendar calIO = new GregorianCalendar(TimeZone.getTimeZone("ECT"));
                calIO.setTime(date);
                realizedPositionsPanel.loadByIds(date, calIO.get(Calendar.YEAR), calIO.get(Calendar.MONTH) + 1, calIO.get(Calendar.DATE));
            }
            Timestamp dayStart = AppConfig2.getInstance().startOfDay(date);
            Timestamp dayEnd = AppConfig2.getInstance().endOfDay(date);
            // The chart gets the realized rows together with the day's start and end as its time
            // range, then redraws and reformats its axis.
            chartPanel.setData(realizedPositionsPanel.getRows(), dayStart, dayEnd);
            chartPanel.updateChart();
            chartPanel.updateAxisFormat();
        }
    }

    /**
     * Index 0 of the editor tabs is the briefing editor and index 1 the comment editor.
     */
    void onTabFocusChanged(javax.swing.event.ChangeEvent evt)
    {
        JTabbedPane source = (JTabbedPane) evt.getSource();
        int index = source.getSelectedIndex();

        source.getTitleAt(index);
        if (index == 0)
        {
            briefingEditor.getTextPane().requestFocus();
        }
        else if (index == 1)
        {
            commentEditor.getTextPane().requestFocus();
        }
    }

    /**
     * The toolbar sends its command as the event's new value; dataClose, print, change and new are
     * handled here.
     */
    void onEditorEvent(java.beans.PropertyChangeEvent evt)
    {
        String value = evt.getNewValue().toString();

        // The open query is closed before the frame, since nothing else closes it.
        if (value.equals("dataClose"))
        {
            if (diaryDao instanceof de.dalridor.bis.data.BriefingQuery)
            {
                diaryDao.closeResources();
            }
            closeFrame();
        }
        // Opens the report with the picker's date as both start and end, or with no date when the
        // picker holds none.
        if (value.equals("print"))
        {
            Timestamp map = datePickerField.getTimestamp();
            OutputFrame reportFrame;

            if (map instanceof Timestamp)
            {
                reportFrame = new OutputFrame("tis_tb.jasper", map, map);
            }
            else
            {
                reportFrame = new OutputFrame("tis_tb.jasper");
            }

            if (reportFrame instanceof OutputFrame)
            {
                AppConfig2.getInstance().showDialogFrame(reportFrame, null, true);
            }
        }
        // Every other command, including print and dataClose, leaves both editors read-only.
        if (value.equals("change") || value.equals("new"))
        {
            briefingEditor.getTextPane().setEditable(true);
            commentEditor.getTextPane().setEditable(true);
        }
        else
        {
            briefingEditor.getTextPane().setEditable(false);
            commentEditor.getTextPane().setEditable(false);
        }
        // The inherited bindForm receives every command, after the editors' editability has been
        // set.
        bindForm(this, toolBar, value, datePicker);
    }

    /**
     * Makes this frame the interactive listener of the picker and both editors, so their changes
     * reach propertyChange.
     */
    void registerListeners()
    {
        datePickerField.addInteractiveListener(this);
        briefingEditor.addInteractiveListener(this);
        commentEditor.addInteractiveListener(this);
    }

    /**
     * Runs on changes from the picker and editors. When hasChanges reports nothing pending,
     * restoreForm(true, toolBar) is called.
     */
    @Override
    public void propertyChange(java.beans.PropertyChangeEvent evt)
    {
        if (!hasChanges())
        {
            restoreForm(true, toolBar);
        }
    }

    /**
     * Tab 0 is never touched here. Tabs 1 to 5 are disabled while creating or editing, so the
     * notes tab is the only one reachable during an edit.
     */
    public void updateTabEnabledState()
    {
        if (!creating && !editing)
        {
            mainTabs.setEnabledAt(1, true);
            mainTabs.setEnabledAt(2, true);
            mainTabs.setEnabledAt(3, true);
            mainTabs.setEnabledAt(4, true);
            mainTabs.setEnabledAt(5, true);
        }
        else
        {
            mainTabs.setEnabledAt(1, false);
            mainTabs.setEnabledAt(2, false);
            mainTabs.setEnabledAt(3, false);
            mainTabs.setEnabledAt(4, false);
            mainTabs.setEnabledAt(5, false);
        }
    }

    /**
     * Returns the picker to the start of today and gives it focus.
     */
    @Override
    public void reset()
    {
        datePickerField.setDate(AppConfig2.getInstance().todayStart());
        datePickerField.requestFocus();
    }

    /**
     * Shows the first loaded entry in the editors, or clears them if there is none.
     */
    @Override
    public void setEditing(boolean editable)
    {
        // A null entries, before any loadDay, also clears the editors.
        if (entries instanceof java.util.Vector)
        {
            // With editable false the editors are cleared even when rows exist.
            if (entries.isEmpty() || !editable)
            {
                clearEditors();
            }
            else
            {
                // Only the first row is shown; the picker and weekday label follow that row's
                // date.
                java.util.Vector row = (java.util.Vector) entries.elementAt(0);
                datePickerField.setDate((Timestamp) row.get(0));
                updateWeekdayFromPicker();

                if (row.get(1) instanceof java.sql.Blob)
                {
                    java.sql.Blob blob = (java.sql.Blob) row.get(1);
                    byte[] bytes = new byte[0];

                    try
                    {
                        // Blob positions start at 1, so getBytes(1, size) reads the whole value.
                        // The length is cast to int.
                        int blobSize = (int) blob.length();
                        bytes = blob.getBytes(1, blobSize);
                    }
                    catch (SQLException sqle)
                    {
                        // On failure bytes stays empty, so the editor loads an empty string.
                        java.util.logging.Logger.getLogger(getClass().getName()).log(java.util.logging.Level.SEVERE, null, sqle);
                    }
                    // Decoded with the platform default charset, the same one findColumn uses when
                    // it encodes the text for saving.
                    briefingEditor.loadHtml(new String(bytes));
                }
                else
                {
                    // A column that is not a Blob, such as null, gives a blank document.
                    briefingEditor.newDocument();
                }
                if (row.get(2) instanceof java.sql.Blob)
                {
                    java.sql.Blob blob = (java.sql.Blob) row.get(2);
                    byte[] bytes = new byte[0];

                    try
                    {
                        int blobSize = (int) blob.length();
                        bytes = blob.getBytes(1, blobSize);
                    }
                    catch (SQLException sqle)
                    {
                        java.util.logging.Logger.getLogger(getClass().getName()).log(java.util.logging.Level.SEVERE, null, sqle);
                    }
                    commentEditor.loadHtml(new String(bytes));
                }
                else
                {
                    commentEditor.newDocument();
                }
            }
        }
        else
        {
            clearEditors();
        }
    }

    private void clearEditors()
    {
        briefingEditor.newDocument();
        commentEditor.newDocument();
    }

    @Override
    public void setMessage(String msg)
    {
    }

    @Override
    public void setEditable2(boolean editable)
    {
    }

    /**
     * Handles save and delete for the entry of the picker's day and returns the number of affected
     * rows. Any other command returns 0.
     */
    @Override
    public int findColumn(String command)
    {
        int ra = 0;
        Snapshot briefing = new Snapshot();
        // The snapshot holds the start of the picker's day, the briefing HTML in its thumbnail
        // field and the comment HTML in its original field.
        briefing.setCapturedAt(de.dalridor.omUtil.OmUtil.getSqlStartDate(datePickerField.getTimestamp()));
        briefing.setThumbnail(org.hibernate.Hibernate.createBlob(briefingEditor.getHtmlText().getBytes()));
        briefing.setOriginal(org.hibernate.Hibernate.createBlob(commentEditor.getHtmlText().getBytes()));

        if (command.equalsIgnoreCase("save"))
        {
            // An existing row is updated. Otherwise one is inserted and recordExists is set, so
            // the next save updates.
            if (recordExists)
            {
                de.dalridor.bis.data.BriefingStore store = new de.dalridor.bis.data.BriefingStore();
                ra = store.updateBriefing(briefing);
            }
            else
            {
                de.dalridor.bis.data.BriefingStore store = new de.dalridor.bis.data.BriefingStore();
                ra = store.insertBriefing(briefing);
                if (ra > 0)
                {
                    recordExists = true;
                }
            }
        }
        if (command.equalsIgnoreCase("delete"))
        {
            de.dalridor.bis.data.BriefingStore store = new de.dalridor.bis.data.BriefingStore();
            ra = store.deleteBriefing(briefing);
            if (ra > 0)
            {
                // After a delete the day is loaded again, which refreshes entries, recordExists
                // and the editors.
                loadDay(selectedDate);
            }
        }
        // Editor settings are synced only when the store reported at least one affected row.
        if (ra > 0)
        {
            syncEditorSettings();
        }
        return ra;
    }

    /**
     * Copies each editor's non-empty link and image path into the static AppConfig defaults when
     * it differs, ignoring case, from the default read at the start. The comment editor is checked
     * last, so if the briefing link is A, the comment link is B and the default was C, the default
     * ends as B.
     */
    private void syncEditorSettings()
    {
        String editorLinkPath = briefingEditor.getHyperlinkUrl();
        String editorImagePath = briefingEditor.getImageUrl();
        String commentLinkPath = commentEditor.getHyperlinkUrl();
        String commentImagePath = commentEditor.getImageUrl();
        String iniLinkPath = de.dalridor.bis.settings.AppConfig.defaultHyperlinkPath;
        String iniImagePath = de.dalridor.bis.settings.AppConfig.defaultImagePath;

        if (editorLinkPath instanceof String && editorLinkPath.length() > 0)
        {
            if (!iniLinkPath.equalsIgnoreCase(editorLinkPath))
            {
                de.dalridor.bis.settings.AppConfig.defaultHyperlinkPath = editorLinkPath;
            }
        }
        if (editorImagePath instanceof String && editorImagePath.length() > 0)
        {
            if (!iniImagePath.equalsIgnoreCase(editorImagePath))
            {
                de.dalridor.bis.settings.AppConfig.defaultImagePath = editorImagePath;
            }
        }
        if (commentLinkPath instanceof String && commentLinkPath.length() > 0)
        {
            if (!iniLinkPath.equalsIgnoreCase(commentLinkPath))
            {
                de.dalridor.bis.settings.AppConfig.defaultHyperlinkPath = commentLinkPath;
            }
        }
        if (commentImagePath instanceof String && commentImagePath.length() > 0)
        {
            if (!iniImagePath.equalsIgnoreCase(commentImagePath))
            {
                de.dalridor.bis.settings.AppConfig.defaultImagePath = commentImagePath;
            }
        }
    }

    @Override
    public void setColumnVisible(boolean visible, int col)
    {
    }

    void onDataLoaded(java.util.Vector v, boolean newEntry, int hour)
    {
    }

    /**
     * Loads the trading diary for the given date into the editors.
     */
    public void loadDay(Timestamp map)
    {
        // instanceof is false for null, so a null date loads nothing.
        if (map instanceof Timestamp)
        {
            // Each call creates a new query and replaces the one kept for closing on dataClose.
            diaryDao = new de.dalridor.bis.data.BriefingQuery();
            diaryDao.setDate(map);
            diaryDao.loadResults();
            entries = diaryDao.getRows();
            // recordExists tracks whether the day already has a stored entry.
            if (entries.isEmpty())
            {
                recordExists = false;
            }
            else
            {
                recordExists = true;
            }
            setEditing(true); // set the entry for the selected date in the editor
            // Also refreshes whichever main tab is showing, using the picker's date.
            loadTabData(mainTabs.getSelectedIndex());
        }
    }

    /**
     * Runs its own query and changes no frame state. It is true only when the date is non-null and
     * has at least one row.
     */
    public boolean hasEntriesOn(Timestamp map)
    {
        boolean result = false;
        de.dalridor.bis.data.BriefingQuery dao = new de.dalridor.bis.data.BriefingQuery();

        if (map instanceof Timestamp)
        {
            dao.setDate(map);
            dao.loadResults();
            if (dao.getRows().size() > 0)
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds the quoted value list of the current entry for the given database command.
     */
    @Override
    public String getLabel(String dbCommand)
    {
        // For delete the list holds only the trimmed day text in single quotes. Otherwise it holds
        // the day, the briefing HTML and the comment HTML, each trimmed, each quoted, with the
        // HTML passed through replaceApostrophe.
        String query = "";

        if (dbCommand.equalsIgnoreCase("delete"))
        {
            query = "'" + datePickerField.getDayText().trim() + "'";
        }
        else
        {
            query = "'" + datePickerField.getDayText().trim() + "','" + de.dalridor.omUtil.OmUtil.replaceApostrophe(briefingEditor.getHtmlText().trim()) + "','" + de.dalridor.omUtil.OmUtil.replaceApostrophe(commentEditor.getHtmlText().trim()) + "'";
        }
        return query;
    }
}
