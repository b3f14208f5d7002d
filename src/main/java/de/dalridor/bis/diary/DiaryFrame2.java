/*
 * Shows a trade review for one depot position in an internal frame: a header of three read-only ID
 * fields sits above tabs for the review, the initial transaction, the real transaction and three
 * chart image panels. load reads the depot, position and transaction IDs from a key map, finds the
 * initial transaction ID through a reference query, and then fills every tab from its own query.
 * Chart edits come back through save and delete listeners, which load attaches only on its first
 * call. They reach saveOrDeleteLink, which builds its parameters from the IDs load stored and runs
 * the savetpllink procedure.
 */
package de.dalridor.bis.diary;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameEvent;

public class DiaryFrame2 extends de.dalridor.ui.EditableInternalFrame
{
    /**
     * The map handed to load; the two transaction loaders read the depot and transaction keys from
     * it again rather than from the ID fields.
     */
    private HashMap values = null;
    private Integer depotId = null;
    private Integer initialTransactionId = null;
    private Integer realTransactionId = null;
    private Integer depotPosId = null;
    /**
     * Set true by the chart save listeners and false by the chart delete listeners just before
     * they call saveOrDeleteLink; package-visible so they can write it.
     */
    boolean dirty = false;
    /**
     * Becomes true after the first load that receives a map, so the chart listeners are attached
     * once however often load runs again.
     */
    private boolean loaded = false;
    /**
     * Each listener holds this frame and is created once with it; load attaches these same
     * instances, one save and one delete listener per chart.
     */
    private PropertyChangeListener chartOneSaveListener = new ChartOneSaveListener(this);
    private PropertyChangeListener chartOneDeleteListener = new ChartOneDeleteListener(this);
    private PropertyChangeListener chartTwoSaveListener = new ChartTwoSaveListener(this);
    private PropertyChangeListener chartTwoDeleteListener = new ChartTwoDeleteListener(this);
    private PropertyChangeListener chartThreeSaveListener = new ChartThreeSaveListener(this);
    private PropertyChangeListener chartThreeDeleteListener = new ChartThreeDeleteListener(this);

    public DiaryFrame2()
    {
        initComponents();
    }

    /**
     * Creates every widget before the layout code uses them, adds the six tabs in display order,
     * and ends with pack, which sizes the frame from its preferred size.
     */
    private void initComponents()
    {
        this.tabs = new JTabbedPane();
        this.reviewTab = new TradeReviewPanel();
        this.initialTransactionTab = new TransactionPanel();
        this.realTransactionTab = new TransactionPanel();
        this.chartOne = new ImageViewerPanel();
        this.chartTwo = new ImageViewerPanel();
        this.chartThree = new ImageViewerPanel();
        this.headerPanel = new JPanel();
        this.depotPosLabel = new de.dalridor.ui.CustomLabel();
        this.depotPosField = new de.dalridor.ui.FormattedInputField();
        this.initialTransactionLabel = new de.dalridor.ui.CustomLabel();
        this.initialTransactionField = new de.dalridor.ui.FormattedInputField();
        this.realTransactionLabel = new de.dalridor.ui.CustomLabel();
        this.realTransactionField = new de.dalridor.ui.FormattedInputField();

        this.setClosable(true);
        this.setIconifiable(true);
        this.setMaximizable(true);
        this.setResizable(true);
        this.setTitle("Nachbetrachtung");
        this.setPreferredSize(new Dimension(800, 600));
        // Of all internal-frame events, that listener forwards only the closed event, to
        // onFrameClosed.
        this.addInternalFrameListener(new DiaryFrameListener(this));
        this.tabs.addTab("Nachbetrachtung", this.reviewTab);
        this.tabs.addTab("Initial-Transaktion", this.initialTransactionTab);
        this.tabs.addTab("Realisierungs-Transaktion", this.realTransactionTab);
        this.tabs.addTab("Chart 1", this.chartOne);
        this.tabs.addTab("Chart 2", this.chartTwo);
        this.tabs.addTab("Chart 3", this.chartThree);
        this.depotPosLabel.setText("Dep.-Pos.-ID:");
        // The three ID fields are display-only; load is the only code here that sets their values.
        this.depotPosField.setEditable(false);
        this.initialTransactionLabel.setText("Initial-Transaktions-ID:");
        this.initialTransactionField.setEditable(false);
        this.realTransactionLabel.setText("Real.-Transaktions-ID:");
        this.realTransactionField.setEditable(false);

        GroupLayout headerPanelLayout = new GroupLayout(this.headerPanel);
        this.headerPanel.setLayout(headerPanelLayout);
        headerPanelLayout.setHorizontalGroup(
            headerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(headerPanelLayout.createSequentialGroup()
                .addComponent(this.depotPosLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.depotPosField, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                .addGap(36, 36, 36)
                .addComponent(this.initialTransactionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.initialTransactionField, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addGap(36, 36, 36).
                addComponent(this.realTransactionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.realTransactionField, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // Linked fields share one width, that of the widest preferred size, so with the preferred
        // widths 111, 110 and 95 above, all three become 111 wide.
        headerPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{this.initialTransactionField, this.depotPosField, this.realTransactionField});

        // A single baseline-aligned row, so labels and fields line up on their text whatever their
        // heights.
        headerPanelLayout.setVerticalGroup(
            headerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(headerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.depotPosLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.depotPosField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.initialTransactionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.initialTransactionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.realTransactionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.realTransactionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // Header and tabs share the same left and right edges, and both stretch with the frame's
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.tabs, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 764, Short.MAX_VALUE)
                    .addComponent(this.headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );

        // Vertically the header keeps its preferred height, while the tabs take all extra height
        // from a preferred 517.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.headerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.tabs, GroupLayout.DEFAULT_SIZE, 517, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Reached from DiaryFrameListener once the frame has closed.
     */
    void onFrameClosed(InternalFrameEvent e)
    {
    }

    /**
     * Expects Integer values under TPL_KEY_DEPOT, TPL_KEY_DEPOTPOS and TPL_KEY_TRANSACTIONS. A
     * missing key yields a null ID, and a value of another type makes the cast throw
     * ClassCastException. A null map is stored but leaves every ID, field and tab as the previous
     * load left them.
     */
    public void load(HashMap values)
    {
        this.values = values;

        if (this.values instanceof HashMap)
        {
            this.depotId = (Integer) values.get("TPL_KEY_DEPOT");

            this.depotPosId = (Integer) values.get("TPL_KEY_DEPOTPOS");

            this.realTransactionId = (Integer) values.get("TPL_KEY_TRANSACTIONS");

            // display depot pos id
            this.depotPosField.setIntValue(this.depotPosId);

            // determine and display initial transaction id
            this.initialTransactionId = this.lookupId(this.depotId, this.depotPosId);
            // The lookup must come before loadInitialTransactions, which queries with this ID; the
            // ID is null when the reference query gives no usable first value.
            this.initialTransactionField.setIntValue(this.initialTransactionId);

            // display real transaction id
            this.realTransactionField.setIntValue(this.realTransactionId);

            // load initial transaction
            this.loadInitialTransactions();

            // load real transaction
            this.loadRealTransactions();

            // load overview tab
            this.loadOverview();

            // load charts
            this.loadCharts();

            // This check runs after loadCharts, so on the first load the charts are filled before
            // any listener is attached, while later loads refill panels whose listeners are
            // already in place.
            if (!this.loaded)
            {
                // chart one
                this.chartOne.addPropertyChangeListener(ImageViewerPanel.imageChangedProperty, this.chartOneSaveListener);
                this.chartOne.addPropertyChangeListener(ImageViewerPanel.imageRemovedProperty, this.chartOneDeleteListener);

                // chart two
                this.chartTwo.addPropertyChangeListener(ImageViewerPanel.imageChangedProperty, this.chartTwoSaveListener);
                this.chartTwo.addPropertyChangeListener(ImageViewerPanel.imageRemovedProperty, this.chartTwoDeleteListener);

                // chart three
                this.chartThree.addPropertyChangeListener(ImageViewerPanel.imageChangedProperty, this.chartThreeSaveListener);
                this.chartThree.addPropertyChangeListener(ImageViewerPanel.imageRemovedProperty, this.chartThreeDeleteListener);

                this.loaded = true;
            }
        }
    }

    // Builds the parameter list for the savetpllink procedure; the delete
    // variant passes -1 as the first value instead of null.
    public int saveOrDeleteLink(String type, ImageViewerPanel panel)
    {
        // Stays -1, with no database call, when type is neither save nor delete in any letter
        // case.
        int retval = -1;
        String params = "";
        boolean execute = false;
        // An absent image index goes into the list as the bare text null rather than as a number.
        String imageIndexString = "null";
        Integer imageIndex = panel.getImageIndex();

        if (imageIndex instanceof Integer)
        {
            imageIndexString = imageIndex.toString();
        }

        // type is compared ignoring case, so SAVE and Save also match; a null type throws
        // NullPointerException.
        if (type.equalsIgnoreCase("save"))
        {
            // After the leading null come the position, depot and transaction IDs, the image
            // index, the fixed numbers 2 and 4, the quoted path, the text Chart and the two
            // scales. A null ID appears as null. Each quote in the path is doubled, so it's.png is
            // sent as 'it''s.png'.
            params = "null," +
            String.valueOf(this.depotPosId) + "," +
            String.valueOf(this.depotId) + "," +
            String.valueOf(this.realTransactionId) + "," +
            imageIndexString + "," +
            String.valueOf(2) + "," +
            String.valueOf(4) + "," +
            "'" + String.valueOf(panel.getPath()).replace("'", "''") + "'," +
            "'Chart', " +
            String.valueOf(panel.getScaleX()) + "," +
            String.valueOf(panel.getScaleY());

            execute = true;
        }
        else if (type.equalsIgnoreCase("delete"))
        {
            params = "-1," +
            String.valueOf(this.depotPosId) + "," +
            String.valueOf(this.depotId) + "," +
            String.valueOf(this.realTransactionId) + "," +
            imageIndexString + "," +
            String.valueOf(2) + "," +
            String.valueOf(4) + "," +
            "'" + String.valueOf(panel.getPath()).replace("'", "''") + "'," +
            "'Chart', " +
            String.valueOf(panel.getScaleX()) + "," +
            String.valueOf(panel.getScaleY());

            execute = true;
        }

        if (execute)
        {
            de.dalridor.bis.query.SqlCommand stmt = new de.dalridor.bis.query.SqlCommand();

            stmt.setProcedureName("savetpllink");
            stmt.setParameterList(params);
            stmt.buildSql("SP");
            retval = stmt.queryKey();

            // A panel without an image index takes a positive returned key as its index, so its
            // next call sends that number instead of null; this applies to delete calls as well as
            // saves.
            if (!(imageIndex instanceof Integer))
            {
                if (retval > 0)
                {
                    panel.setImageIndex(new Integer(retval));
                }
            }

            stmt.closeStatement();
        }

        return retval;
    }

    /**
     * Returns the first column of the first result row when that value is an Integer; a null row
     * list, no rows, an empty first row or a value of another type each give null. The query is
     * closed after its rows are read.
     */
    private Integer lookupId(Integer depotId, Integer depotPosId)
    {
        Integer id = null;
        de.dalridor.bis.data.ReferenceQuery query = new de.dalridor.bis.data.ReferenceQuery(depotId, depotPosId);
        query.loadResults();
        Vector rows = query.getRows();

        if (rows instanceof Vector)
        {
            if (rows.size() > 0)
            {
                Vector row = (Vector) rows.get(0);

                if (row.size() > 0)
                {
                    Object obj = row.get(0);

                    if (obj instanceof Integer)
                    {
                        id = (Integer) obj;
                    }
                }
            }
        }

        query.closeResources();

        return id;
    }

    private void loadInitialTransactions()
    {
        // Uses the depot from the map, the same value load stored in depotId, together with the
        // initial transaction ID found by lookupId; the rows and column names fill the initial
        // transaction tab.
        de.dalridor.bis.data.TransactionQuery query = new de.dalridor.bis.data.TransactionQuery((Integer) this.values.get("TPL_KEY_DEPOT"), this.initialTransactionId);
        query.loadResults();
        query.closeResources();
        Vector rows = query.getRows();
        Vector names = query.getColumnNames();

        this.initialTransactionTab.setData(rows, names);
    }

    private void loadRealTransactions()
    {
        // Works like the initial tab, but is keyed by the transaction ID from the map, which load
        // also shows as the real transaction ID.
        de.dalridor.bis.data.TransactionQuery query = new de.dalridor.bis.data.TransactionQuery((Integer) this.values.get("TPL_KEY_DEPOT"), (Integer) this.values.get("TPL_KEY_TRANSACTIONS"));
        query.loadResults();
        query.closeResources();
        Vector rows = query.getRows();
        Vector names = query.getColumnNames();

        this.realTransactionTab.setData(rows, names);
    }

    private void loadOverview()
    {
        // The review tab does its own loading from the depot, position and real transaction IDs.
        this.reviewTab.load(this.depotId, this.depotPosId, this.realTransactionId);
    }

    /**
     * Queries the stored links for the position, depot and real transaction, and hands the first
     * three rows to the chart panels in order.
     */
    private void loadCharts()
    {
        de.dalridor.bis.data.TplLinksQuery query = new de.dalridor.bis.data.TplLinksQuery(this.depotPosId, this.depotId, this.realTransactionId);
        query.loadResults();
        query.closeResources();
        Vector rows = query.getRows();
        query.getColumnNames();

        // All three panels are reset first, so a chart that no longer has a row does not keep the
        // image from an earlier load.
        this.chartOne.reset();
        this.chartTwo.reset();
        this.chartThree.reset();

        if (rows instanceof Vector)
        {
            // Rows beyond the third are ignored; with two rows, chartOne and chartTwo get data and
            // chartThree stays reset.
            for (int i = 0; i < rows.size(); i++)
            {
                Vector row = (Vector) rows.get(i);

                if (i == 0)
                {
                    this.chartOne.setImageData(row);
                }
                else if (i == 1)
                {
                    this.chartTwo.setImageData(row);
                }
                else if (i == 2)
                {
                    this.chartThree.setImageData(row);
                }
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Variables">                 
    private JTabbedPane tabs;
    private TransactionPanel initialTransactionTab;
    private TradeReviewPanel reviewTab;
    private TransactionPanel realTransactionTab;
    /**
     * Package-visible so the chart listeners can pass the panel that changed to saveOrDeleteLink.
     */
    ImageViewerPanel chartOne;
    ImageViewerPanel chartTwo;
    ImageViewerPanel chartThree;
    private JPanel headerPanel;
    private de.dalridor.ui.CustomLabel depotPosLabel;
    private de.dalridor.ui.CustomLabel initialTransactionLabel;
    private de.dalridor.ui.CustomLabel realTransactionLabel;
    private de.dalridor.ui.FormattedInputField depotPosField;
    private de.dalridor.ui.FormattedInputField initialTransactionField;
    private de.dalridor.ui.FormattedInputField realTransactionField;
    // End of variables declaration                   
// </editor-fold>
}
