/*
 * Edit panel that shows and saves the three free-text parts of one trade's review: positive
 * aspects, negative aspects and lessons learned. load stores the trade's depot, depot-position and
 * transaction ids, runs a ReviewQuery for them and fills the text areas through setEditing.
 * Toolbar actions arrive as property changes in handlePropertyEvent, which handles closing and
 * printing and then passes every command on to bindDetailForm. findColumn saves or deletes the
 * review through the saveTradeReview procedure with the argument list built by getLabel, then
 * reloads the data. load must run before saving or printing, since the id fields stay null until
 * then.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.query.SqlCommand;
import de.dalridor.bis.report.ReportFrame;
import de.dalridor.bis.data.ReviewQuery;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.EditPanel;
import de.dalridor.ui.InteractiveTextArea;
import de.dalridor.ui.RecordActionPanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/**
 * Sichtfenster zum Anzeigen und Ändern der Nachbetrachtung eines Trades
 */
public class TradeReviewPanel extends EditPanel implements PropertyChangeListener {

    /**
     * Static and shared by all instances; every constructor call assigns it again with the same
     * class-based logger.
     */
    private static Logger logger;
    private AppConfig2 appConfig = AppConfig2.getInstance();
    private SqlCommand command;
    /**
     * Review query for the current trade; load creates it, and a successful save or delete reloads
     * it.
     */
    private ReviewQuery tradeData;
    /**
     * Result rows of tradeData; setEditing reads only the first row, whose elements 3 to 5 hold
     * the three texts.
     */
    private Vector rows;
    private Vector columns;
    /**
     * Keys of the displayed trade, set by load; they feed both the print parameters and the
     * stored-procedure argument list.
     */
    private Integer depotId;
    private Integer depotPosId;
    private Integer transactionId;
    private JScrollPane posScroll;
    private JScrollPane negScroll;
    private JScrollPane learnScroll;
    private CustomLabel learnLabel;
    private CustomLabel negLabel;
    private CustomLabel posLabel;
    private RecordActionPanel toolBar;
    private InteractiveTextArea learnArea;
    private InteractiveTextArea negArea;
    private InteractiveTextArea posArea;


    public TradeReviewPanel() {
        logger = Logger.getLogger(getClass().getName());
        this.command = new SqlCommand();
        this.initComponents();
        // Hides all six optional toolbar buttons after initComponents has created the toolbar; the
        // fourth one was already hidden there.
        this.toolBar.setFirstVisible(false);
        this.toolBar.setSecondVisible(false);
        this.toolBar.setThirdVisible(false);
        this.toolBar.setFourthVisible(false);
        this.toolBar.setFifthVisible(false);
        this.toolBar.setSixthVisible(false);
        // Must come after initComponents, because it registers this panel on the text areas
        // created there.
        this.initLayout();

    }

    /**
     * Stores the keys, runs a fresh ReviewQuery and caches its rows and column names.
     * setEditing(true) then fills the areas from the first row, or clears them when the trade has
     * no review row yet.
     */
    void load(Integer inDepot, Integer inDepotPos, Integer inTrans){
        this.depotId = inDepot;
        this.depotPosId = inDepotPos;
        this.transactionId = inTrans;
        this.tradeData = new ReviewQuery(this.depotId, this.depotPosId, this.transactionId);
        this.tradeData.loadResults();
        this.rows = this.tradeData.getRows();
        this.columns = this.tradeData.getColumnNames();
        this.setEditing(true);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */

    private void initComponents() {
        // Three identical groups of label, scroll pane and word-wrapping text area (20 columns by
        // 5 rows), followed by the toolbar.
        this.posLabel = new CustomLabel();
        this.posScroll = new JScrollPane();
        this.posArea = new InteractiveTextArea();
        this.negLabel = new CustomLabel();
        this.negScroll = new JScrollPane();
        this.negArea = new InteractiveTextArea();
        this.learnLabel = new CustomLabel();
        this.learnScroll = new JScrollPane();
        this.learnArea = new InteractiveTextArea();
        this.toolBar = new RecordActionPanel();

        this.posLabel.setText("Pos. Aspekte:");

        this.posArea.setColumns(20);
        this.posArea.setLineWrap(true);
        this.posArea.setRows(5);
        this.posArea.setWrapStyleWord(true);
        this.posScroll.setViewportView(this.posArea);

        this.negLabel.setText("Neg. Aspekte:");

        this.negArea.setColumns(20);
        this.negArea.setLineWrap(true);
        this.negArea.setRows(5);
        this.negArea.setWrapStyleWord(true);
        this.negScroll.setViewportView(this.negArea);

        this.learnLabel.setText("Lerneffekt:");

        this.learnArea.setColumns(20);
        this.learnArea.setLineWrap(true);
        this.learnArea.setRows(5);
        this.learnArea.setWrapStyleWord(true);
        this.learnScroll.setViewportView(this.learnArea);

        this.toolBar.setFourthVisible(false);
        // The toolbar reports button actions as property changes whose new value is the command
        // name.
        this.toolBar.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                handlePropertyEvent(evt);
            }
        });

        // The labels form a left column and the scroll panes a right column that stretches;
        // vertically the three pairs stack, with the toolbar fixed at 34 pixels at the bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.toolBar, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.posLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.negLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.learnLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.posScroll, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addComponent(this.negScroll, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                .addComponent(this.learnScroll, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.posLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.posScroll, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.negLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.negScroll, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.learnScroll, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                .addComponent(this.learnLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.toolBar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)));
    }

    private void handlePropertyEvent(PropertyChangeEvent evt) {
         // The command is the string form of the event's new value. Every command, whether handled
         // here or not, also reaches bindDetailForm at the end.
         String command = evt.getNewValue().toString();
        if (command.equals("dataClose")) {
            try {
                // Closes whichever internal frame is currently selected on the application's
                // desktop pane; a veto of the close is only logged.
                appConfig.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException e) {
                logger.log(Level.INFO, "Uncaught exception", e);
            }
        }
        if (command.equals("print")) {
            // show print-dialog

            Object node = null;
            // Opens the trade review report as a modal dialog, keyed by the three ids of the
            // loaded trade.
            ReportFrame reportFrame =
                     new ReportFrame("tradeRev.jasper", this.buildPrintParams());
            appConfig.showDialogFrame(reportFrame, null, true);
        }
        this.bindDetailForm(this, this.toolBar, command, this.command);
    }


    /**
     * Maps the report's key parameter names to the loaded trade's ids; before load runs, all three
     * values are null.
     */
    private HashMap buildPrintParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("TPL_KEY_DEPOT", this.depotId);
        params.put("TPL_KEY_DEPOTPOS", this.depotPosId);
        params.put("TPL_KEY_TRANSACTIONS", this.transactionId);
        return params;
    }

    /**
     * Runs the saveTradeReview procedure for 'save', 'saveNew' or 'delete' (case-insensitive),
     * using getLabel's argument list, and returns the key the call yields. Any other id returns 0.
     * On a result of exactly 1 the data is reloaded, and after a delete the areas are cleared.
     */
    @Override
    public int findColumn(String id) {
        int result = 0;

        if (id.equalsIgnoreCase("saveNew") || id.equalsIgnoreCase("save")) {
            this.command.setProcedureName("saveTradeReview");
            this.command.setParameterList(this.getLabel(id));
            this.command.buildSql("SP");
            result = this.command.queryKey();
        }

        // Delete calls the same procedure as save; getLabel tells the two apart by passing -1
        // instead of null as the first argument.
        if (id.equalsIgnoreCase("delete")) {
            this.command.setProcedureName("saveTradeReview");
            this.command.setParameterList(this.getLabel(id));
            this.command.buildSql("SP");
            result =  this.command.queryKey();
        }
        // Only exactly 1 triggers the reload; any other non-zero result is returned without
        // refreshing the panel.
        if (result == 1) {
            this.tradeData.loadResults();
            this.rows = this.tradeData.getRows();
            this.columns = this.tradeData.getColumnNames();
            if (id.equalsIgnoreCase("delete")) {
                // The review row is gone, so setEditing(false) empties the three areas.
                this.setEditing(false);
            }
        }
        return result;
    }

    @Override
    public String getLabel (String parent){
        String dRow;
        String params = "";
        if (parent.equalsIgnoreCase("delete")) {
                dRow = "-1,";
        } else {
            dRow = "null,";
        }
        // Hochkommas in den Texten verdoppeln, damit die SQL-Literale intakt bleiben
        params = dRow +
                this.depotPosId.toString() + "," +
                this.depotId.toString() + "," +
                this.transactionId.toString() + "," +
                "'" + this.posArea.getText().replace("'", "''") + "'," +
                "'" + this.negArea.getText().replace("'", "''") + "'," +
                "'" + this.learnArea.getText().replace("'", "''") + "'," +
                String.valueOf(this.appConfig.getYear());
        return  params;
    }


    /**
     * Änderungen am Status wahrnehmen
     * @param evt
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Called on edits in any of the three areas; applyState runs only while hasChanges reports
        // false.
        if (!this.hasChanges()) {
            this.applyState(true, this.toolBar);
        }
    }

    /**
     * Listener der Textbereiche anbinden
     */
    void initLayout() {
        this.posArea.addChangeListener(this);
        this.negArea.addChangeListener(this);
        this.learnArea.addChangeListener(this);
    }

    @Override
    public void setEditing(boolean ok) {
        if (ok) {
           // instanceof also acts as the null check for rows before any load.
           if (this.rows instanceof Vector) {
               if (this.rows.size() > 0)
               {
                   Vector recData = (Vector)this.rows.get(0);
                   this.posArea.setText((String)recData.get(3));
                   this.negArea.setText((String)recData.get(4));
                   this.learnArea.setText((String)recData.get(5));
               } else {
                   ok = false;
               }
           } else {
               ok = false;
           }
        }
        if (!ok) {
            this.posArea.setText("");
            this.negArea.setText("");
            this.learnArea.setText("");
        }
    }

 }
