/*
 * Shows and edits one reminder record: a name, a date and an HTML document. The constructor builds
 * the form, loads the first reminder that ReminderListQuery returns (or starts an empty one), and
 * leaves the document read-only. Toolbar commands arrive as property changes through
 * ReminderEventRelay into handleEvent, which passes them on to bindForm together with the
 * ReminderSaver. findColumn copies the form into the reminder field and saves it on "save" or
 * "delete". The document is editable only while the last command was "change".
 */
package de.dalridor.bis.alarm;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.data.ReminderListQuery;
import de.dalridor.bis.data.ReminderSaver;
import de.dalridor.bis.dbo.FileRecord;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordActionPanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.hibernate.Hibernate;

/**
 * Erinnerungs-Text: ein HTML-Dokument (Tabelle ERINNERUNG).
 */
public class ReminderFrame extends EditableInternalFrame {

    /**
     * After the constructor this is never null: it is either the first stored reminder or a fresh
     * FileRecord, and findColumn writes the form back into it before each save.
     */
    private FileRecord reminder = null;
    /**
     * Created once here, then used by every bindForm call and by findColumn to store the reminder.
     */
    private ReminderSaver dao;

    public ReminderFrame() {
        dao = new ReminderSaver();
        this.closeOnDelete = false;

        // initComponents must run before loadReminder, because loadReminder writes into nameField,
        // dateField and documentEditor, which stay null until initComponents creates them.
        initComponents();
        loadReminder();
        // The document stays read-only until handleEvent sees a "change" command.
        documentEditor.getTextPane().setEditable(false);
        // A Swing text pane fires hyperlink events only while it is not editable, so link clicks
        // reach HyperlinkOpener only in the read-only state.
        documentEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        // The link base, the image base and the image folder all come from AppConfig's static
        // settings.
        documentEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        documentEditor.setImageUrl(AppConfig.defaultImagePath);
        documentEditor.setImageFolder(AppConfig.clipboardDir);
    }

    private void initComponents() {
        headerPanel = new JPanel();
        nameLabel = new CustomLabel();
        nameField = new FormattedInputField();
        dateLabel = new CustomLabel();
        dateField = new DatePickerPanel();
        documentLabel = new CustomLabel();
        documentEditor = new HtmlEditorPanel();
        toolbar = new RecordActionPanel();

        setTitle("Erinnerung");
        nameLabel.setText("Bezeichnung:");
        dateLabel.setText("Datum:");
        documentLabel.setText("Dokument:");

        // The labels form one column and the fields a second column that takes the extra width.
        // The name field and the editor prefer 480 px and can stretch without limit, while the
        // date picker keeps its preferred size.
        GroupLayout headerPanelLayout = new GroupLayout(headerPanel);
        headerPanel.setLayout(headerPanelLayout);
        headerPanelLayout.setHorizontalGroup(
            headerPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(headerPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(nameLabel)
                    .addComponent(dateLabel)
                    .addComponent(documentLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(nameField, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(documentEditor, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically only the editor can grow (it prefers 380 px), so any extra height goes to the
        // document.
        headerPanelLayout.setVerticalGroup(
            headerPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(headerPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(dateLabel)
                    .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(documentLabel)
                    .addComponent(documentEditor, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Creation, search, print and record navigation are hidden, because the form works on a
        // single record.
        toolbar.setNewVisible(false);
        toolbar.setSearchVisible(false);
        toolbar.setPrintVisible(false);
        toolbar.setFirstVisible(false);
        toolbar.setPreviousVisible(false);
        toolbar.setNextVisible(false);
        toolbar.setLastVisible(false);
        // The relay turns each toolbar command into a call to handleEvent, with the command name
        // as the event's new value.
        toolbar.addPropertyChangeListener(new ReminderEventRelay(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(toolbar, GroupLayout.DEFAULT_SIZE, 580, Short.MAX_VALUE)
            .addComponent(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The header takes all spare height, and the toolbar sits below it at its preferred
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

    /**
     * The command name comes from the event's new value via toString, so an event whose new value
     * is null throws a NullPointerException here.
     */
    void handleEvent(PropertyChangeEvent evt) {
        String action = evt.getNewValue().toString();
        if (action.equals("dataClose")) {
            try {
                // On "dataClose" it closes whatever internal frame is currently selected on the
                // shared desktop pane. A veto is only logged, and processing goes on.
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(ReminderFrame.class.getName()).log(Level.INFO, "Uncaught exception", ex);
            }
        }
        // Every command, dataClose included, still reaches bindForm with this frame, its toolbar
        // and the saver.
        bindForm(this, this.toolbar, action, this.dao);
        // Editing is turned on only for "change"; any other command, for example "save", makes the
        // document read-only again.
        documentEditor.getTextPane().setEditable(action.equals("change"));
    }

    /**
     * Only the first entry of the list is shown; any further reminders are ignored.
     */
    private void loadReminder() {
        ArrayList result = new ReminderListQuery().getReminders();
        if (result.size() > 0) {
            reminder = (FileRecord) result.get(0);
            this.nameField.setText(reminder.getText());
            this.dateField.setDate(reminder.getDate());
            try {
                // Blob positions are 1-based, so offset 1 with the full length reads every byte;
                // for example, a 2,000-byte document yields bytes 1 to 2000. The int cast caps
                // this at 2^31-1 bytes, and the bytes are decoded with the platform default
                // charset.
                this.documentEditor.loadHtml(new String(reminder.getData().getBytes(1, (int) reminder.getData().length())));
            } catch (SQLException ex) {
                // If the read fails, the error is logged; the name and date are already set, but
                // the editor is left without the document.
                Logger.getLogger(ReminderFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // With nothing stored, a fresh record is created so that a later save has an object to
            // fill, and the editor starts an empty document.
            reminder = new FileRecord();
            this.documentEditor.newDocument();
        }
    }

    /**
     * Acts on the command string, ignoring case. On "delete" it first blanks the name and the
     * document and then saves, so the record is kept but emptied. On "save" it stores the form as
     * it is. It returns the saver's result for these two commands and 0 for any other.
     */
    @Override
    public int findColumn(String action) {
        if (action.equalsIgnoreCase("delete")) {
            this.nameField.setText("");
            this.documentEditor.newDocument();
        }
        if (action.equalsIgnoreCase("save") || action.equalsIgnoreCase("delete")) {
            reminder.setText(this.nameField.getText());
            reminder.setDate(this.dateField.getTimestamp());
            // The HTML is encoded with the platform default charset, which matches how
            // loadReminder decodes it.
            reminder.setData(Hibernate.createBlob(documentEditor.getHtmlText().getBytes()));
            return this.dao.saveReminder(reminder);
        }
        return 0;
    }

    private JPanel headerPanel;
    private CustomLabel nameLabel;
    private CustomLabel dateLabel;
    private CustomLabel documentLabel;
    private FormattedInputField nameField;
    private DatePickerPanel dateField;
    private HtmlEditorPanel documentEditor;
    private RecordActionPanel toolbar;
}
