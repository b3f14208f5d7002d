/*
 * Internal frame for editing one day's briefing and comment as two HTML documents. You pick a day
 * in the month view or the date field, and loadForDate queries that day's rows, sets hasRecord and
 * fills both editors through setEditing from the first row's blobs. Toolbar commands arrive in
 * onActionEvent, which switches the editors' editability and passes the command to the inherited
 * bindForm. Saving and deleting run through findColumn, which inserts or updates depending on
 * hasRecord. After a successful write, link and image paths entered in the editors become the new
 * AppConfig defaults.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.data.BriefingQuery;
import de.dalridor.bis.data.BriefingStore;
import de.dalridor.bis.dbo.Snapshot;
import de.dalridor.bis.report.OutputFrame;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.RecordActionPanel;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.InternalFrameEvent;

import org.hibernate.Hibernate;
import org.jdesktop.swingx.JXMonthView;

/**
 * Briefing-Formular
 */
public class BriefingFrame extends EditableInternalFrame implements PropertyChangeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Command object handed to bindForm together with every toolbar command.
     */
    private SqlCommand entry;
    /**
     * Query of the day last loaded by loadForDate, null until a day is loaded; onActionEvent
     * closes its resources on "dataClose".
     */
    private BriefingQuery diaryQuery;
    /**
     * Rows of the loaded day; setEditing reads only element 0, taking index 1 as the briefing blob
     * and index 2 as the comment blob.
     */
    private Vector currentRows;
    /**
     * Day last picked in the month view; onDateSelected compares against it to skip reloading the
     * same day, and a successful delete reloads it.
     */
    Timestamp selectedDate;
    /**
     * True when the loaded day returned at least one row; findColumn then updates instead of
     * inserting, and a successful insert sets it.
     */
    private boolean hasRecord = false;

    // Variables declaration - do not modify
    private javax.swing.JLabel dayLabel;
    private JXMonthView monthView;
    private CustomLabel selectedDayLabel;
    private CustomLabel weekdayLabel;
    private RecordActionPanel toolbar;
    private DatePickerPanel dateField;
    private JPanel calendarPanel;
    private HtmlEditorPanel briefingEditor;
    private HtmlEditorPanel commentEditor;
    private JPanel dateBar;
    private JTabbedPane editorTabs;

    /**
     * Creates new form de.dalridor.bis.diary.BriefingFrame
     */
    public BriefingFrame() {
        entry = new SqlCommand();
        initComponents();
        closeOnDelete = false;
        // The weekday label stays hidden until showWeekdayName or updateWeekdayFromDate first
        // shows it.
        weekdayLabel.setVisible(false);
        dateField.getDateSpinner().addChangeListener(new DateChangeListener(this));
        // Starts on today. The spinner listener above is already registered at this point, but
        // addEditorListeners runs afterwards, so this initial date is not delivered to
        // propertyChange through addDateChangeListener.
        dateField.setDate(AppConfig2.getInstance().todayStart());
        addEditorListeners();

        // Both editors start read-only, and onActionEvent makes them editable only for "change"
        // and "new". Link and image paths start from the AppConfig defaults, which updateDefaults
        // may overwrite after a successful save.
        briefingEditor.getTextPane().setEditable(false);
        briefingEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        briefingEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        briefingEditor.setImageUrl(AppConfig.defaultImagePath);
        briefingEditor.setImageFolder(AppConfig.clipboardDir);

        commentEditor.getTextPane().setEditable(false);
        commentEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        commentEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        commentEditor.setImageUrl(AppConfig.defaultImagePath);
        commentEditor.setImageFolder(AppConfig.clipboardDir);

    } // end of constructor

    /**
     * Builds the widgets and layouts: the month view on the left, and to its right the date bar,
     * the editor tabs and the record toolbar stacked from top to bottom.
     */
    private void initComponents() {

        calendarPanel = new JPanel();
        monthView = new org.jdesktop.swingx.JXMonthView();
        dateBar = new JPanel();
        selectedDayLabel = new CustomLabel();
        dateField = new DatePickerPanel();
        weekdayLabel = new CustomLabel();
        dayLabel = new javax.swing.JLabel();
        editorTabs = new JTabbedPane();
        briefingEditor = new HtmlEditorPanel();
        commentEditor = new HtmlEditorPanel();
        toolbar = new RecordActionPanel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Briefing und Kommentar");
        setMinimumSize(new java.awt.Dimension(50, 50));
        setPreferredSize(new java.awt.Dimension(800, 600));
        // Frame, month-view, tab and toolbar events reach this frame through small adapter
        // objects, each constructed with a reference to it.
        addInternalFrameListener(new InternalFrameCloseListener(this));

        monthView.addActionListener(new OuterActionListener(this));
        calendarPanel.add(monthView);

        selectedDayLabel.setText("Ausgewählter Tag:");
        selectedDayLabel.setAlignmentX(1.0F);
        selectedDayLabel.setAlignmentY(1.0F);
        selectedDayLabel.setHorizontalTextPosition(SwingConstants.LEFT);

        dateField.setDoubleBuffered(true);

        weekdayLabel.setText("Wochentag");

        dayLabel.setText("-");
        GroupLayout dateBarLayout = new GroupLayout(dateBar);
        dateBar.setLayout(dateBarLayout);
        dateBarLayout.setHorizontalGroup(
                dateBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(dateBarLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(selectedDayLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(dayLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(weekdayLabel, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(257, Short.MAX_VALUE))
        );
        dateBarLayout.setVerticalGroup(
                dateBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(dateBarLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(dateBarLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(selectedDayLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(weekdayLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(dayLabel))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Tab order matters: onTabChanged assumes the briefing editor is at index 0 and the
        // comment editor at index 1.
        editorTabs.addChangeListener(new OuterChangeListener(this));

        briefingEditor.setColorButtonVisible(false);
        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp"); // NOI18N
        editorTabs.addTab(bundle.getString("tagebuch.briefing.editor"), null, briefingEditor, bundle.getString("tagebuch.briefing.editor.tooltip")); // NOI18N
        commentEditor.setColorButtonVisible(false);
        editorTabs.addTab(bundle.getString("tagebuch.kommentar.editor"), null, commentEditor, bundle.getString("tagebuch.kommentar.editor.tooltip")); // NOI18N

        // Record navigation, search and copy buttons are hidden because the frame only ever shows
        // the first row of a single day.
        toolbar.setFirstButtonVisible(false);
        toolbar.setPreviousButtonVisible(false);
        toolbar.setNextButtonVisible(false);
        toolbar.setLastButtonVisible(false);
        toolbar.setSearchButtonVisible(false);
        toolbar.setCopyButtonVisible(false);
        toolbar.addPropertyChangeListener(new OuterPropertyListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(calendarPanel, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(dateBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(toolbar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(editorTabs, GroupLayout.Alignment.TRAILING)))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(dateBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(editorTabs)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addContainerGap())
                                        .addComponent(calendarPanel, GroupLayout.DEFAULT_SIZE, 559, Short.MAX_VALUE)))
        );

        pack();
    }

    /**
     * Makes the label visible on first use, since the constructor hides it.
     */
    final void showWeekdayName(String weekday) {
        weekdayLabel.setVisible(true);
        weekdayLabel.setText(weekday);
    }

    /**
     * Reads the weekday text from the date spinner instead of taking it as an argument.
     */
    void updateWeekdayFromDate() {
        weekdayLabel.setVisible(true);
        weekdayLabel.setText(dateField.getDateSpinner().getWeekdayText());
    }

    void onInternalFrameEvent(InternalFrameEvent evt) {

    }

    /**
     * Moves keyboard focus into the text pane of the tab just selected; any index other than 0 or
     * 1 is ignored.
     */
    void onTabChanged(ChangeEvent evt) {
        JTabbedPane tabPane = (JTabbedPane) evt.getSource();
        int index = tabPane.getSelectedIndex();
        String tab = tabPane.getTitleAt(index);

        if (index == 0) {
            briefingEditor.getTextPane().requestFocus();
        } else if (index == 1) {
            commentEditor.getTextPane().requestFocus();
        }
    }

    /**
     * Handles toolbar commands carried as the event's new value. "dataClose" releases the current
     * query before closing the frame. "print" opens the report for the chosen day, or the report
     * without a date when the field has no timestamp. The editors become editable only for
     * "change" and "new"; every other command, "save" included, makes them read-only. Every
     * command, closing ones too, is finally passed to bindForm.
     */
    void onActionEvent(PropertyChangeEvent e) {
        String command = e.getNewValue().toString();

        if (command.equals("dataClose")) {
            if (diaryQuery instanceof BriefingQuery) {
                diaryQuery.closeResources();
            }
            closeFrame();
        }

        // Liste abdrucken
        if (command.equals("print")) {
            // The same timestamp is passed as both date arguments of the report.
            Timestamp key = dateField.getTimestamp();
            OutputFrame frame;
            if (key instanceof Timestamp) {
                frame = new OutputFrame("tis_tb.jasper", key, key);
            } else {
                frame = new OutputFrame("tis_tb.jasper");
            }

            if (frame instanceof OutputFrame) {
                AppConfig2.getInstance().showDialogFrame(frame, null, true);
            }

        }

        if (command.equals("change") || command.equals("new")) {
            briefingEditor.getTextPane().setEditable(true);
            commentEditor.getTextPane().setEditable(true);
        } else {
            briefingEditor.getTextPane().setEditable(false);
            commentEditor.getTextPane().setEditable(false);
        }

        bindForm(this, toolbar, command, entry);

    }

    /**
     * Reacts to a month-view click. Only the first date of the selection is used, and only when it
     * differs from selectedDate do the field, editors and weekday label follow it. selectedDate is
     * set before loadForDate, so a later delete reloads this same day.
     */
    void onDateSelected(ActionEvent evt) {
        org.jdesktop.swingx.JXMonthView monthView = (org.jdesktop.swingx.JXMonthView) evt.getSource();
        java.util.SortedSet set = monthView.getSelection();
        if (set.first() instanceof java.util.Date) {
            Timestamp day = new java.sql.Timestamp(((java.util.Date) set.first()).getTime());
            if (!selectedDate.equals(day)) {
                selectedDate = day;
                dateField.setDate(day);
                loadForDate(day);   // lade das Tagebuch des ausgewählten Tags
                showWeekdayName(OmUtil.weekdayName((Date) set.first()));
            }
        }
    }

    /**
     * Passes this frame as listener to the date field and to both editors.
     */
    void addEditorListeners() {
        dateField.addDateChangeListener(this);
        briefingEditor.addInteractiveListener(this);
        commentEditor.addInteractiveListener(this);
    }

    @Override
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        if (!hasChanges()) {
            restoreForm(true, toolbar);
        }
    }

    @Override
    public void reset() {
        dateField.setDate(AppConfig2.getInstance().todayStart());
        dateField.requestFocus();
    }

    @Override
    public void setEditing(boolean newState) {

        if (currentRows instanceof Vector) {
            if (!currentRows.isEmpty() && newState) {
                Vector row = (Vector) currentRows.elementAt(0);
                if (row.get(1) instanceof Blob) {
                    Blob briefingBlob = (Blob) row.get(1);
                    byte pktdaten[] = new byte[0];
                    try {
                        pktdaten = briefingBlob.getBytes(1, (int) briefingBlob.length());
                    } catch (SQLException ex) {
                        Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
                    }
                    // If getBytes failed, pktdaten is still empty and an empty document shows;
                    // bytes are decoded with the platform charset.
                    briefingEditor.loadHtml(new String(pktdaten));
                } else {
                    briefingEditor.newDocument();
                }

                if (row.get(2) instanceof Blob) {
                    Blob commentBlob = (Blob) row.get(2);
                    byte pktdaten[] = new byte[0];
                    try {
                        pktdaten = commentBlob.getBytes(1, (int) commentBlob.length());
                    } catch (SQLException ex) {
                        Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
                    }
                    commentEditor.loadHtml(new String(pktdaten));
                } else {
                    commentEditor.newDocument();
                }
            } else {
                clearEditors();
            }

        } else {
            clearEditors();
        }

    }

    /**
     * Starts fresh documents in both editors; used when no row is loaded or newState is false.
     */
    private void clearEditors() {

        briefingEditor.newDocument();
        commentEditor.newDocument();
    }

    @Override
    public void setMessage(String message) {
    }

    /**
     * Speichert oder löscht den Eintrag des gewählten Tages.
     *
     * @param actionCommando "save", "saveNew" oder "delete"
     * @return Ergebnis der Datenbankaktion, größer 0 bei Erfolg
     */
    @Override
    public int findColumn(String actionCommando) {

        // The Snapshot gets the start of the chosen day as its timestamp, the briefing HTML as its
        // thumbnail blob and the comment HTML as its original blob, both encoded with the platform
        // charset. "save" and "saveNew" update when hasRecord is set and insert otherwise; a
        // successful insert sets hasRecord, so the next save updates. A successful "delete"
        // reloads selectedDate, which clears the editors once the row is gone. Any other command
        // writes nothing and returns 0.
        int found = 0;
        Snapshot dbo = new Snapshot();
        dbo.setCapturedAt(OmUtil.getSqlStartDate(dateField.getTimestamp()));
        dbo.setThumbnail(Hibernate.createBlob(briefingEditor.getHtmlText().getBytes()));
        dbo.setOriginal(Hibernate.createBlob(commentEditor.getHtmlText().getBytes()));

        if (actionCommando.equalsIgnoreCase("save") || actionCommando.equalsIgnoreCase("saveNew")) {
            if (hasRecord) {
                found = new BriefingStore().updateBriefing(dbo);
            } else {
                found = new BriefingStore().insertBriefing(dbo);
                if (found > 0) {
                    hasRecord = true;
                }
            }
        }
        if (actionCommando.equalsIgnoreCase("delete")) {
            found = new BriefingStore().deleteBriefing(dbo);
            if (found > 0) {
                loadForDate(selectedDate);
            }
        }

        // Only a successful write copies the editors' link and image paths into the shared
        // defaults.
        if (found > 0) {
            updateDefaults();
        }

        return found;
    }

    /**
     * Copies non-empty link and image paths from both editors into the AppConfig defaults when
     * they differ, ignoring case, from the defaults read on entry. The comment editor is checked
     * second, so it wins. Example: with default "a", briefing "b" and comment "c", the default
     * becomes "c"; if the comment instead holds "A", the briefing's "b" stays.
     */
    private void updateDefaults() {

        String nameA = briefingEditor.getHyperlinkUrl();
        String nameB = briefingEditor.getImageUrl();

        String nameC = commentEditor.getHyperlinkUrl();
        String nameD = commentEditor.getImageUrl();

        String defaultLinkUrl = AppConfig.defaultHyperlinkPath;
        String defaultImageUrl = AppConfig.defaultImagePath;

        if (nameA instanceof String && nameA.length() > 0) {
            if (!defaultLinkUrl.equalsIgnoreCase(nameA)) {
                AppConfig.defaultHyperlinkPath = nameA;
            }
        }

        if (nameB instanceof String && nameB.length() > 0) {
            if (!defaultImageUrl.equalsIgnoreCase(nameB)) {
                AppConfig.defaultImagePath = nameB;
            }
        }

        if (nameC instanceof String && nameC.length() > 0) {
            if (!defaultLinkUrl.equalsIgnoreCase(nameC)) {
                AppConfig.defaultHyperlinkPath = nameC;
            }
        }

        if (nameD instanceof String && nameD.length() > 0) {
            if (!defaultImageUrl.equalsIgnoreCase(nameD)) {
                AppConfig.defaultImagePath = nameD;
            }
        }
    }

    @Override
    public void setColumnVisible(boolean isVisible, int index) {
    }

    void onRowsChanged(Vector rows, boolean newState, int action) {

    }

    /**
     * Loads the day's rows into currentRows, sets hasRecord from whether any rows came back, then
     * fills the editors. A null key changes nothing. Each call replaces diaryQuery with a new
     * query.
     */
    public void loadForDate(Timestamp key) {
        if (key instanceof Timestamp) {
            diaryQuery = new BriefingQuery();
            diaryQuery.setDate(key);
            diaryQuery.loadResults();
            currentRows = diaryQuery.getRows();
            if (currentRows.isEmpty()) {
                hasRecord = false;
            } else {
                hasRecord = true;
            }
            setEditing(true);
        }
    }

    /**
     * Checks for rows on a day with a separate query, leaving diaryQuery, currentRows and
     * hasRecord untouched; a null key gives false.
     */
    public boolean hasEntriesForDate(Timestamp key) {
        boolean isFound = false;
        BriefingQuery dbQuery = new BriefingQuery();
        if (key instanceof Timestamp) {
            dbQuery.setDate(key);
            dbQuery.loadResults();
            Vector rows = dbQuery.getRows();
            if (rows.size() > 0) {
                isFound = true;
            }
        }
        return isFound;
    }

    @Override
    public String getLabel(String actionCommando) {
        // Builds a comma-separated list of single-quoted values. For "delete" it holds only the
        // trimmed day text; for any other command it holds the day text followed by the trimmed
        // briefing and comment HTML, both passed through OmUtil.escapeSqlString. Example: day text
        // " X " with briefing "b" and comment "c" gives 'X','b','c' when escaping leaves them
        // unchanged.
        String label = "";
        if (actionCommando.equalsIgnoreCase("delete")) {
            label = "'" + dateField.getDayText().trim() + "'";
        } else {
            label = "'" + dateField.getDayText().trim() + "','"
                    + OmUtil.escapeSqlString(briefingEditor.getHtmlText().trim()) + "','"
                    + OmUtil.escapeSqlString(commentEditor.getHtmlText().trim()) + "'";

        }
        return label;
    }

}
