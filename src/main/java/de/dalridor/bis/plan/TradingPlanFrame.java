/*
 * Edits one trading-plan document in an internal frame. The constructor loads the first record
 * from TradingPlanQuery into the name, version and date fields and the HTML editor, or starts a
 * new Document2 when there is none. Toolbar actions reach handleEvent through PlanEventRelay; it
 * handles close and print itself, hands every action to bindForm and toggles the editor's
 * editability. findColumn writes the form back into the shared plan object and saves it through
 * TradingPlanSaver, and on delete it blanks the fields first, so delete saves an emptied plan.
 */
package de.dalridor.bis.plan;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.data.TradingPlanQuery;
import de.dalridor.bis.data.TradingPlanSaver;
import de.dalridor.bis.dbo.Document2;
import de.dalridor.bis.report.ReportFrame;
import de.dalridor.html.editor.HtmlEditorPanel;
import de.dalridor.omUtil.HyperlinkOpener;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.RecordActionPanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.hibernate.Hibernate;

public class TradingPlanFrame extends EditableInternalFrame implements PropertyChangeListener{

    /**
     * The document being edited. loadPlan sets it to the loaded record or a new Document2, and it
     * is never null afterwards; findColumn copies the form into this same object on each save.
     */
    private Document2 plan = null;
    /**
     * Persists the plan; its save result is what findColumn returns.
     */
    private TradingPlanSaver dao;
    /** Creates new form TradingPlanFrame */
    public TradingPlanFrame() {
        dao = new TradingPlanSaver();
        this.closeOnDelete = false;
        
        initComponents();
        // Runs after initComponents because it writes into the fields created there.
        loadPlan();        
        // The editor starts read-only; only change and new actions in handleEvent unlock it.
        documentEditor.getTextPane().setEditable(false);
        documentEditor.getTextPane().addHyperlinkListener(new HyperlinkOpener());
        documentEditor.setHyperlinkUrl(AppConfig.defaultHyperlinkPath);
        documentEditor.setImageUrl(AppConfig.defaultImagePath);
        documentEditor.setImageFolder(AppConfig.clipboardDir);
    }
    
    private void initComponents() {

        headerPanel = new JPanel();
        nameLabel = new CustomLabel();
        nameField = new FormattedInputField();
        versionLabel = new CustomLabel();
        versionField = new FormattedInputField();
        dateLabel = new CustomLabel();
        marketField = new DatePickerPanel();
        documentLabel = new CustomLabel();
        documentEditor = new HtmlEditorPanel();
        toolbar = new RecordActionPanel();

        // The title and labels are fixed strings here, not resource bundle lookups.
        setTitle("Tradingplan");

        nameLabel.setText("Bezeichnung:");

        versionLabel.setText("Version:");

        dateLabel.setText("Datum:");

        documentLabel.setText("Dokument:");

        GroupLayout headerPanelLayout = new GroupLayout(headerPanel);
        headerPanel.setLayout(headerPanelLayout);
        headerPanelLayout.setHorizontalGroup(
            headerPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(headerPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(headerPanelLayout.createSequentialGroup()
                        .addGroup(headerPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(versionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(headerPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(headerPanelLayout.createSequentialGroup()
                                .addComponent(versionField, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(marketField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(nameField, GroupLayout.DEFAULT_SIZE, 702, Short.MAX_VALUE)))
                    .addGroup(headerPanelLayout.createSequentialGroup()
                        .addComponent(documentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(documentEditor, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)))
                .addContainerGap())
        );
        headerPanelLayout.setVerticalGroup(
            headerPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(headerPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(headerPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(versionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(versionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(dateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(marketField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(headerPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(documentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(documentEditor, GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Only the first plan is ever loaded, so the new, search and four navigation buttons are
        // hidden. The remaining actions arrive through PlanEventRelay.
        toolbar.setNewVisible(false);
        toolbar.setSearchVisible(false);
        toolbar.setFirstVisible(false);
        toolbar.setPreviousVisible(false);
        toolbar.setNextVisible(false);
        toolbar.setLastVisible(false);
        toolbar.addPropertyChangeListener(new PlanEventRelay(this));

        // The header panel takes all spare height; the toolbar keeps its preferred height at the
        // bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(toolbar, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
            .addComponent(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the frame to the preferred sizes computed from the layouts above.
        pack();
    }

    /**
     * Reads the action name from the event's new value, which must not be null. Close and print
     * are handled here, then every action goes to bindForm, and only change or new leave the
     * editor editable.
     */
    void handleEvent(PropertyChangeEvent evt) {
        String action = evt.getNewValue().toString();
        if (action.equals("dataClose")) {
            try {
                // Closes whichever frame is selected on the desktop; a veto is only logged at
                // INFO.
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(TradingPlanFrame.class.getName()).log(Level.INFO, "Uncaught exception", ex);
            }
        }
        if (action.equals("print")) {
            HashMap map = new HashMap();
            // The report receives the application's database connection as its appConnection
            // parameter, not a record key.
            map.put("appConnection", AppConfig2.getInstance().getOmConnection());
            ReportFrame reportTest = new ReportFrame("tradingplan.jasper", map);
            AppConfig2.getInstance().showDialogFrame(reportTest, null, true);
        }
        // bindForm runs before the editability switch below, for every action including close and
        // print.
        bindForm(this, this.toolbar, action, this.dao);
        if (action.equals("change") || action.equals("new")) {
            documentEditor.getTextPane().setEditable(true);
        } else {
            documentEditor.getTextPane().setEditable(false);
        }
    }

    /**
     * Loads all plans, releases the query at once and uses only the first result.
     */
    private void loadPlan() {
        TradingPlanQuery query = new TradingPlanQuery();
        ArrayList result = query.loadAll();
        query.closeResources();
        if (result.size() > 0) {
            byte[] data = new byte[0];
            plan = (Document2) result.get(0);
            this.nameField.setText(plan.getTitle());
            this.versionField.setText(plan.getSummary());
            this.marketField.setDate(plan.getCreatedAt());
            try {
                // Blob positions start at 1, and the length is cast to int. If reading fails, data
                // stays the empty array and the editor gets empty text.
                data = plan.getBody().getBytes(1, (int)plan.getBody().length());
            } catch (SQLException ex) {
                Logger.getLogger(TradingPlanFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Decodes with the platform default charset, the same one that findColumn's getBytes
            // uses when saving.
            this.documentEditor.loadHtml(new String(data));
        } else {
            // With no stored plan, a fresh Document2 is edited and the text fields keep their
            // initial content.
            plan = new Document2();
            this.documentEditor.newDocument();
        }
    }

    /**
     * When hasChanges reports nothing pending, calls restoreForm with true and the toolbar; with
     * pending changes it does nothing.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (!this.hasChanges()) {
            this.restoreForm(true, this.toolbar);
        }
    }

    /**
     * Saves the form for the save and delete actions and returns dao.save's result; any other
     * action returns 0 without touching the plan.
     */
    @Override
    public int findColumn(String action)
    {
        int result = 0;
        if (action.equalsIgnoreCase("save")){
            // The HTML becomes a blob through the platform default charset. Title, date, summary
            // and body are then copied into plan, which is saved whether it was loaded or new.
            Blob blob = Hibernate.createBlob(documentEditor.getHtmlText().getBytes());
            plan.setTitle(this.nameField.getText());
            plan.setCreatedAt(this.marketField.getTimestamp());
            plan.setSummary(this.versionField.getText());
            plan.setBody(blob);
            result = this.dao.save(plan);            
        }
        if (action.equalsIgnoreCase("delete")) {
            // Delete blanks the name, version and document, then saves that emptied state into the
            // same plan object; the date field's value is kept and saved too.
            this.nameField.setText("");
            this.versionField.setText("");
            this.documentEditor.newDocument();
            Blob blob = Hibernate.createBlob(documentEditor.getHtmlText().getBytes());
            plan.setTitle(this.nameField.getText());
            plan.setCreatedAt(this.marketField.getTimestamp());
            plan.setSummary(this.versionField.getText());
            plan.setBody(blob);
            result = this.dao.save(plan);
        }
        return result;
    }

    private JPanel headerPanel;
    /**
     * Holds the plan's created-at date, shown beside the Datum label.
     */
    private DatePickerPanel marketField;
    private CustomLabel nameLabel;
    private CustomLabel versionLabel;
    private CustomLabel dateLabel;
    private CustomLabel documentLabel;
    private RecordActionPanel toolbar;
    private FormattedInputField nameField;
    private FormattedInputField versionField;
    private HtmlEditorPanel documentEditor;
}
