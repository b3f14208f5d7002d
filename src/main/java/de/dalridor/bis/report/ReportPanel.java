/*
 * Builds a Swing panel where the user picks one of five JasperReports templates from a combo box,
 * sets a depot and a date range in a DepotDatePanel, and starts preview, print, PDF or HTML export
 * from a ReportToolbar. Toolbar property changes reach handleAction through
 * ReportPropertyListener. handleAction first copies the combo choice into a ReportRequest, then
 * fills a JasperPrint from the chosen template. Each fill gets one shared parameter map and, as
 * its data, either the database connection or an in-memory array of maps. The filled print then
 * goes to the viewer, the printer or a file exporter. The combo index is the key that ties the
 * settings step, the fill step and the data source choice together.
 */
package de.dalridor.bis.report;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.settings.BisConstants;
import de.dalridor.bis.data.TplStatisticsQuery;
import de.dalridor.bis.render.NumberFormatter;
import de.dalridor.bis.render.ReportFormats;
import de.dalridor.omUtil.BrowserLauncher;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DlgBusyLabel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapArrayDataSource;
import net.sf.jasperreports.view.JasperViewer;

/**
 * The combo, filter panel and toolbar are fields declared at the end of the class and exist only
 * after initComponents has run.
 */
public class ReportPanel extends JPanel
{

    /**
     * Application-wide settings singleton that supplies the currency prefix, the database
     * connection used by the fills and the desktop pane whose selected frame the close actions
     * close.
     */
    private AppConfig2 appContext;

    /**
     * handleAction rewrites this at its start, so at the time of any action its title, template
     * file and base name match the current combo index.
     */
    private ReportRequest reportSettings;

    JasperReport compiledReport;

    /**
     * Holds the result of the latest successful fill; preview, print and export read it in the
     * same handleAction call, right after the fill step.
     */
    JasperPrint printedReport;

    /**
     * Stays null until showBusy first creates the dialog; hideBusy disposes it but keeps the
     * reference, so a later showBusy reuses that instance.
     */
    DlgBusyLabel busyLabel = null;

    /**
     * Must be set through setFrame before showBusy runs, because showBusy centers the busy dialog
     * on this frame's bounds.
     */
    private JInternalFrame frame;

    /**
     * Read once in the constructor, so a later change to the configured prefix does not reach a
     * panel that is already open; it is used as the "waehrung" parameter and as the unit of every
     * amount in the statistics rows.
     */
    private String currency = "";


    /** Standard constructor */
    public ReportPanel()
    {
        this.reportSettings = new ReportRequest();
        // appContext has to be assigned before the currency prefix can be read from it on the next
        // statement.
        this.appContext = AppConfig2.getInstance();
        this.currency =
            this.appContext.getCurrencyPrefix();
        // actionPanel is created inside initComponents, so the toolbar calls below must come after
        // this one.
        this.initComponents();

        this.actionPanel.setHtmlExportVisible( false );
        this.actionPanel.setExcelExportVisible( false );
    }


    /** This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {

        settingsPanel = new JPanel();
        selectedReportLabel = new CustomLabel();
        reportCombo = new JComboBox();
        filterContainer = new JPanel();
        depotFilter = new DepotDatePanel();
        actionPanel = new ReportToolbar();

        settingsPanel.setBorder( BorderFactory.createTitledBorder( "Bericht" ) );

        selectedReportLabel.setText( "Selektierter Bericht" );

        // The item order fixes the indices 0 to 4 that applyReportSettings and handleAction branch
        // on; inserting or reordering items means changing both methods to match.
        reportCombo.setModel( new DefaultComboBoxModel( new String[]
        { "Statistik (Kennzahlen)",
            "Rel. Performance (Linienchart)",
            "Ergebnis pro Tag (3D-Balkenchart)",
            "Ergebnis pro Monat (3D-Balkenchart)",
            "Ergebnis-Verteilung (Histogramm)" } ) );

        // Every selection change in the combo reaches onReportSelected through this listener.
        reportCombo.addItemListener( new ReportItemListener( this ) );

        GroupLayout settingsPanelLayout = new GroupLayout( settingsPanel );
        this.settingsPanel.setLayout( settingsPanelLayout );
        // The label keeps its preferred width, while the combo may shrink to 0, prefers 264 pixels
        // and takes all extra horizontal space.
        settingsPanelLayout
            .setHorizontalGroup( settingsPanelLayout
                .createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup(
                    settingsPanelLayout
                        .createSequentialGroup()
                        .addComponent( selectedReportLabel,
                                GroupLayout.PREFERRED_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                        .addComponent( reportCombo, 0, 264, Short.MAX_VALUE )
                        .addContainerGap()
                )
            );
        // Label and combo share a text baseline, and a gap of 14 pixels that may grow without
        // limit follows below them.
        settingsPanelLayout.setVerticalGroup( settingsPanelLayout
            .createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup(
                settingsPanelLayout
                    .createSequentialGroup()
                    .addGroup(
                        settingsPanelLayout
                            .createParallelGroup( GroupLayout.Alignment.BASELINE )
                            .addComponent( selectedReportLabel,
                                    GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE )
                            .addComponent( reportCombo,
                                    GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE )
                    ).addContainerGap( 14, Short.MAX_VALUE )
            )
        );

        filterContainer.setBorder( BorderFactory.createTitledBorder( "Filter" ) );
        filterContainer.setLayout( new BorderLayout() );

        // PAGE_START keeps the filter panel at the top of its container at its preferred height.
        filterContainer.add( this.depotFilter, BorderLayout.PAGE_START );

        // The listener is registered for all of the toolbar's property changes, not for one named
        // property, so handleAction decides what to do from the text of each event's new value.
        this.actionPanel.addPropertyChangeListener( new ReportPropertyListener( this ) );

        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );
        // All three sections stretch to the panel width; the filter panel and the toolbar prefer
        // 391 pixels.
        layout.setHorizontalGroup( layout
            .createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( GroupLayout.Alignment.TRAILING,
                layout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        layout
                            .createParallelGroup( GroupLayout.Alignment.TRAILING )
                            .addComponent( filterContainer,
                                    GroupLayout.Alignment.LEADING,
                                    GroupLayout.DEFAULT_SIZE,
                                    391, Short.MAX_VALUE )
                            .addComponent( settingsPanel,
                                    GroupLayout.Alignment.LEADING,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                            .addComponent( actionPanel,
                                    GroupLayout.Alignment.LEADING,
                                    GroupLayout.DEFAULT_SIZE,
                                    391, Short.MAX_VALUE )
                    ).addContainerGap()
            )
        );
        // The flexible gap between the filter panel and the toolbar takes up any extra height,
        // which keeps the toolbar at the bottom of the panel.
        layout.setVerticalGroup( layout
            .createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup(
                layout
                    .createSequentialGroup()
                    .addComponent( settingsPanel, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                    .addComponent( filterContainer,
                            GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE )
                    .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED,
                            GroupLayout.DEFAULT_SIZE,
                            Short.MAX_VALUE )
                    .addComponent( actionPanel, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
            )
        );
    }


    /**
     * Runs one toolbar action named by the event's new value, which must be non-null. The steps
     * run in a fixed order: refresh the settings, fill the report if the action needs one, then
     * run the output block whose name matches. Because each block checks its own name with equals,
     * one action runs at most one output block. An unrecognised name only refreshes the settings
     * and resets the cursor.
     */
    void handleAction( PropertyChangeEvent evt )
    {
        String action =
            evt.getNewValue().toString();
        String fileExport = "";
        // The pattern comes from ReportFormats and is used only for the period subtitle.
        SimpleDateFormat sdf =
            new SimpleDateFormat( ReportFormats.dateFormat() );

        // This has to run before the fill, because the template path and the title read below come
        // from reportSettings.
        this.applyReportSettings();

        // Closes whichever internal frame is selected on the desktop pane.
        if( action.equals( "dataClose" ) )
        {
            try
            {
                this.appContext.getDesktopPane().getSelectedFrame()
                    .setClosed( true );
                this.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
            }
            catch( PropertyVetoException ex )
            {
                // A vetoed close is logged at INFO level and the frame stays open; the method then
                // goes on to the later checks.
                Logger.getLogger( this.getClass().getName() ).log( Level.INFO,
                        "Uncaught exception", ex );
            }
        }
        // These four actions need a filled report, so the fill runs once here and its result
        // serves the output block further down.
        if( action.equals( "preview" ) || action.equals( "print" ) ||
            action.equals( "dataPdfExport" ) ||
            action.equals( "dataHtmlExport" ) )
        {
            try
            {
                // The keys are the parameter names the templates read by name, so renaming a key
                // separates it from the matching template parameter.
                HashMap<String, Object> params =
                    new HashMap<String, Object>();
                params.put( "waehrung", this.currency );
                // Case 0 below casts these two values back to java.sql.Timestamp, so OmUtil must
                // return Timestamps here or that branch throws ClassCastException.
                params.put( "vonDatum", OmUtil
                    .getSqlStartDate( this.depotFilter.getStartDate() ) );
                params.put( "bisDatum", OmUtil
                    .getSqlEndDate( this.depotFilter.getEndDate() ) );
                // The first depot value is passed as an Integer for queries, while the subtitle
                // joins the first and second values, for example "Depot: 7 - X" for the values 7
                // and "X".
                params.put( "depotnr", new Integer(
                    this.depotFilter.getFirstValue() ) );
                params.put( "subtitle_depot", "Depot: " +
                    this.depotFilter.getFirstValue() + " - " +
                    this.depotFilter.getSecondValue() );
                // Both dates use the ReportFormats pattern, giving "Zeitraum: " followed by the
                // start date, " - " and the end date.
                params.put( "subtitle_zeitraum", "Zeitraum: " +
                    sdf.format( this.depotFilter.getStartDate() ) + " - " +
                    sdf.format( this.depotFilter.getEndDate() ) );

                // The connection also goes in as a parameter, so a template can reach it through
                // its parameters even when the fill uses a map data source.
                params.put( "app_connection", this.appContext
                    .getOmConnection() );

                // The wait cursor stays until either the end of the method or the fill error
                // branch resets it.
                this.setCursor( new Cursor( Cursor.WAIT_CURSOR ) );

                String jrxmlFile = null;
                JRMapArrayDataSource jds = null;

                // The path is joined with no separator, so the report directory value must end
                // with one; for example "reports/" plus "statistik.jasper".
                jrxmlFile =
                    this.reportSettings.getReportDir() +
                        this.reportSettings.getJasperFile();

                // Case 0 computes the statistics in Java and reshapes them into fixed rows. When
                // the query does not yield exactly one row, buildStatisticsDataSource returns null
                // and that null is what the fill receives.
                if( this.reportCombo.getSelectedIndex() == 0 )
                {
                    TplStatisticsQuery tsq =
                        new TplStatisticsQuery(
                                this.depotFilter.getFirstValue(),
                                (java.sql.Timestamp) params.get( "vonDatum" ),
                                (java.sql.Timestamp) params.get( "bisDatum" ) );
                    // The results are copied into plain maps before closeResources runs, so the
                    // data source no longer needs the query to stay open.
                    tsq.loadResults();
                    jds = this.buildStatisticsDataSource( tsq.getRowMaps() );
                    tsq.closeResources();
                    this.printedReport =
                        JasperFillManager.fillReport( jrxmlFile, params, jds );
                }
                else if( this.reportCombo.getSelectedIndex() == 1 )
                {
                    // For case 1 the template runs its own query over the connection, using the
                    // date and depot parameters.
                    this.printedReport =
                        JasperFillManager.fillReport( jrxmlFile, params,
                                this.appContext.getOmConnection() );
                }
                else if( this.reportCombo.getSelectedIndex() == 2 )
                {
                    // For case 2 the data comes from the array of maps that OmUtil.splitIntoMonths
                    // builds for the same start and end dates; each map becomes one record of the
                    // filled report.
                    HashMap[] hms =
                        OmUtil.splitIntoMonths( OmUtil
                                .getSqlStartDate( this.depotFilter
                                    .getStartDate() ), OmUtil
                                .getSqlEndDate( this.depotFilter.getEndDate() ) );
                    JRMapArrayDataSource jrde =
                        new JRMapArrayDataSource( hms );

                    this.printedReport =
                        JasperFillManager.fillReport( jrxmlFile, params, jrde );
                }
                else if( this.reportCombo.getSelectedIndex() == 3 )
                {
                    // Cases 3 and 4 differ from case 1 only by the added "titel" parameter, which
                    // takes the title set in applyReportSettings.
                    params.put( "titel", this.reportSettings.getTitle() );
                    this.printedReport =
                        JasperFillManager.fillReport( jrxmlFile, params,
                                this.appContext.getOmConnection() );
                }
                else if( this.reportCombo.getSelectedIndex() == 4 )
                {
                    params.put( "titel", this.reportSettings.getTitle() );
                    this.printedReport =
                        JasperFillManager.fillReport( jrxmlFile, params,
                                this.appContext.getOmConnection() );
                }
            }
            catch( JRException jre )
            {
                // On a fill failure the error is logged, the cursor is restored and the method
                // returns, so no output block runs with a stale or missing report.
                Logger.getLogger( ReportPanel.class.getName() ).log(
                    Level.SEVERE, null, jre );
                this.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
                return;
            }
        }
        if( action.equals( "preview" ) )
        {
            // With false, closing the viewer window does not end the application.
            JasperViewer.viewReport( this.printedReport, false );
        }
        if( action.equals( "print" ) )
        {
            try
            {
                // The flag true shows the print dialog before printing.
                JasperPrintManager.printReport( this.printedReport, true );
            }
            catch( JRException ex )
            {
                // A print error is only printed, so the frame close below still runs.
                ex.printStackTrace();
            }
            try
            {
                // After printing, the selected internal frame is closed in the same way as for
                // "dataClose".
                this.appContext.getDesktopPane().getSelectedFrame()
                    .setClosed( true );
            }
            catch( PropertyVetoException ex )
            {
                Logger.getLogger( this.getClass().getName() ).log( Level.INFO,
                        "Uncaught exception", ex );
            }
        }
        if( action.equals( "dataPdfExport" ) )
        {
            try
            {
                // The output path is joined with no separator, following the same rule as the
                // template path; for example the base name "statistik" gives "statistik.pdf" under
                // the output directory.
                fileExport =
                    this.reportSettings.getOutputBaseDir() +
                        this.reportSettings.getFileBaseName() + ".pdf";

                JasperExportManager.exportReportToPdfFile( this.printedReport,
                        fileExport );

                // YES returns 0 and opens the file, NO returns 1 and does nothing, and closing the
                // dialog returns -1, which matches neither case, so nothing more happens.
                switch( JOptionPane
                    .showConfirmDialog( this,
                        "PDF-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?",
                        "PDF-Export", JOptionPane.YES_NO_OPTION ) )
                {
                    case 0:

                        String currDir =
                            System.getProperty( "user.dir" );

                        // The file URL is built from AppConfig.reportsDir and
                        // AppConfig.fileSeparator plus the same base name and extension.
                        BrowserLauncher.open( "file:///" +
                            AppConfig.reportsDir + AppConfig.fileSeparator +
                            this.reportSettings.getFileBaseName() + ".pdf" );

                        break;

                    case 1:
                        break;
                }
            }
            catch( JRException jre )
            {
                jre.printStackTrace();
            }
        }
        if( action.equals( "dataHtmlExport" ) )
        {
            try
            {
                // Follows the same path as the PDF block, but writes and opens a file with the
                // ".html" extension.
                fileExport =
                    this.reportSettings.getOutputBaseDir() +
                        this.reportSettings.getFileBaseName() + ".html";

                JasperExportManager.exportReportToHtmlFile( this.printedReport,
                        fileExport );

                switch( JOptionPane.showConfirmDialog( this,
                        "HTML-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?",
                        "HTML-Export", JOptionPane.YES_NO_OPTION ) )
                {
                    case 0:

                        String currDir =
                            System.getProperty( "user.dir" );

                        BrowserLauncher.open( "file:///" +
                            AppConfig.reportsDir + AppConfig.fileSeparator +
                            this.reportSettings.getFileBaseName() + ".html" );

                        break;

                    case 1:
                        break;
                }
            }
            catch( JRException jre )
            {
                jre.printStackTrace();
            }
        }
        if( action.equals( "dataExcelExport" ) )
        {
            // Excel export is not supported
        }
        // Reached after every action except a failed fill, and puts the cursor back to the
        // default.
        this.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
    }


    /**
     * Turns the single aggregate row of the statistics query into 15 display rows: four for long
     * trades, four for short trades and seven for all trades. Each row holds a label under
     * "bezeichnung", three preformatted text columns (all, positive and negative trades), a group
     * key, a header text and a three-digit line number under "zeile". It returns null when the
     * list is null or does not hold exactly one row.
     */
    private JRMapArrayDataSource buildStatisticsDataSource(
            ArrayList<HashMap<String, Object>> results )
    {
        JRMapArrayDataSource jds = null;

        // instanceof is false for null and the && stops there, so a null list returns null without
        // an exception; a list of zero rows or of two or more rows also returns null.
        if( results instanceof ArrayList && results.size() == 1 )
        {
            int rowNumber = 0;
            String section = "Alle Trades";

            HashMap<String, Object> rowMap = results.get( 0 );
            // The array has exactly 15 slots for 4 + 4 + 7 rows, so adding a row means enlarging
            // it.
            HashMap<String, Object>[] rows =
                new HashMap[15];
            HashMap<String, Object> row = null;

            // Count values pass through toText, so an Integer 12 becomes "12" and a missing key
            // becomes "".
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Anzahl Long-Trades" );
            row.put( "all_trades", this.toText( rowMap
                .get( "ANZAHL_LONG_TRADES" ) ) );
            row.put( "positive_trades", this.toText( rowMap
                .get( "ANZAHL_PROFIT_LONG_TRADES" ) ) );
            row.put( "negative_trades", this.toText( rowMap
                .get( "ANZAHL_LOSS_LONG_TRADES" ) ) );
            row.put( "gruppe", "1-LONG" );
            row.put( "header", "Long-Trades" );
            row.put( "zeile", "001" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            // In the percentage rows the all-trades column is the constant 100, and
            // BisConstants.LIKE_WILDCARD serves as the unit text in both the label and the values.
            row.put( "bezeichnung", "Anzahl Long-Trades in [" +
                BisConstants.LIKE_WILDCARD + "]" );
            row.put( "all_trades", NumberFormatter.formatWithUnit( new Double(
                100d ), ReportFormats.percentFormat(),
                    BisConstants.LIKE_WILDCARD ) );
            // These casts need the query values to be Double or null; any other numeric type
            // throws ClassCastException.
            row.put( "positive_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "PROZ_PROFIT_LONG_TRADES" ),
                ReportFormats.percentFormat(), BisConstants.LIKE_WILDCARD ) );
            row.put( "negative_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "PROZ_LOSS_LONG_TRADES" ),
                ReportFormats.percentFormat(), BisConstants.LIKE_WILDCARD ) );
            row.put( "gruppe", "1-LONG" );
            row.put( "header", "Long-Trades" );
            row.put( "zeile", "002" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            // Amount rows format with amountFormat and use the currency prefix as the unit in both
            // the label and the three values.
            row.put( "bezeichnung", "Ergebnis Long-Trades in [" +
                this.currency + "]" );
            row.put( "all_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "SUM_ALL_LONG_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "positive_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "SUM_PROFIT_LONG_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "negative_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "SUM_LOSS_LONG_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "gruppe", "1-LONG" );
            row.put( "header", "Long-Trades" );
            row.put( "zeile", "003" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Durchschnittl. Ergebnis Long-Trades in [" +
                this.currency + "]" );
            row.put( "all_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "AVG_LONG_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "positive_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "AVG_PROFIT_LONG_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "negative_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "AVG_LOSS_LONG_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "gruppe", "1-LONG" );
            row.put( "header", "Long-Trades" );
            row.put( "zeile", "004" );
            rows[rowNumber++] = row;

            row = new HashMap<String, Object>();
            // The short block repeats the same four lines under group "2-SHORT"; "zeile" starts
            // again at "001" in each group, so a row is identified by its group together with its
            // line number.
            row.put( "bezeichnung", "Anzahl Short-Trades" );
            row.put( "all_trades", this.toText( rowMap
                .get( "ANZAHL_SHORT_TRADES" ) ) );
            row.put( "positive_trades", this.toText( rowMap
                .get( "ANZAHL_PROFIT_SHORT_TRADES" ) ) );
            row.put( "negative_trades", this.toText( rowMap
                .get( "ANZAHL_LOSS_SHORT_TRADES" ) ) );
            row.put( "gruppe", "2-SHORT" );
            row.put( "header", "Short-Trades" );
            row.put( "zeile", "001" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Anzahl Short-Trades in [" +
                BisConstants.LIKE_WILDCARD + "]" );
            row.put( "all_trades", NumberFormatter.formatWithUnit( new Double(
                100d ), ReportFormats.percentFormat(),
                    BisConstants.LIKE_WILDCARD ) );
            row.put( "positive_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "PROZ_PROFIT_SHORT_TRADES" ),
                ReportFormats.percentFormat(), BisConstants.LIKE_WILDCARD ) );
            row.put( "negative_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "PROZ_LOSS_SHORT_TRADES" ),
                ReportFormats.percentFormat(), BisConstants.LIKE_WILDCARD ) );
            row.put( "gruppe", "2-SHORT" );
            row.put( "header", "Short-Trades" );
            row.put( "zeile", "002" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Ergebnis Short-Trades in [" +
                this.currency + "]" );
            row.put( "all_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "SUM_ALL_SHORT_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "positive_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "SUM_PROFIT_SHORT_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "negative_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "SUM_LOSS_SHORT_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "gruppe", "2-SHORT" );
            row.put( "header", "Short-Trades" );
            row.put( "zeile", "003" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Durchschnittl. Ergebnis Short-Trades in [" +
                this.currency + "]" );
            row.put( "all_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "AVG_SHORT_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "positive_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "AVG_PROFIT_SHORT_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "negative_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "AVG_LOSS_SHORT_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "gruppe", "2-SHORT" );
            row.put( "header", "Short-Trades" );
            row.put( "zeile", "004" );
            rows[rowNumber++] = row;

            row = new HashMap<String, Object>();
            // The totals group takes its header from the section variable, while the long and
            // short groups use fixed header texts.
            row.put( "bezeichnung", "Gesamt-Anzahl Trades" );
            row.put( "all_trades", this.toText( rowMap
                .get( "ANZAHL_ALL_TRADES" ) ) );
            row.put( "positive_trades", this.toText( rowMap
                .get( "ANZAHL_PROFIT_TRADES" ) ) );
            row.put( "negative_trades", this.toText( rowMap
                .get( "ANZAHL_LOSS_TRADES" ) ) );
            row.put( "gruppe", "3-GESAMT" );
            row.put( "header", section );
            row.put( "zeile", "001" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Gesamt-Anzahl Trades in [" +
                BisConstants.LIKE_WILDCARD + "]" );
            row.put( "all_trades", NumberFormatter.formatWithUnit( new Double(
                100d ), ReportFormats.percentFormat(),
                    BisConstants.LIKE_WILDCARD ) );
            row.put( "positive_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "PROZ_PROFIT_TRADES" ),
                ReportFormats.percentFormat(), BisConstants.LIKE_WILDCARD ) );
            row.put( "negative_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "PROZ_LOSS_TRADES" ),
                ReportFormats.percentFormat(), BisConstants.LIKE_WILDCARD ) );
            row.put( "gruppe", "3-GESAMT" );
            row.put( "header", section );
            row.put( "zeile", "002" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Gesamt-Ergebnis in [" + this.currency + "]" );
            row.put( "all_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "SUM_ALL_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "positive_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "SUM_PROFIT_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "negative_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "SUM_LOSS_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "gruppe", "3-GESAMT" );
            row.put( "header", section );
            row.put( "zeile", "003" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Durchschnittl. Ergebnis in [" +
                this.currency + "]" );
            row.put( "all_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "AVG_ALL_TRADES" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "positive_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "AVG_PROFIT" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "negative_trades", NumberFormatter.formatWithUnit(
                (Double) rowMap.get( "AVG_LOSS" ),
                ReportFormats.amountFormat(), this.currency ) );
            row.put( "gruppe", "3-GESAMT" );
            row.put( "header", section );
            row.put( "zeile", "004" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Verh\ufffdltnis Gewinne/Verluste" );
            // The three ratio rows fill only the all-trades column, through formatOrDash with
            // priceFormat, and leave the positive and negative columns null.
            row.put( "all_trades", NumberFormatter.formatOrDash(
                (Double) rowMap.get( "RATIO_ANZAHL_PROFIT_LOSS" ),
                ReportFormats.priceFormat() ) );
            row.put( "positive_trades", null );
            row.put( "negative_trades", null );
            row.put( "gruppe", "3-GESAMT" );
            row.put( "header", section );
            row.put( "zeile", "005" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Verh\ufffdltnis durchschnittl. Gewinne/Verluste" );
            row.put( "all_trades", NumberFormatter.formatOrDash(
                (Double) rowMap.get( "RATIO_AVG_PROFIT_LOSS" ),
                ReportFormats.priceFormat() ) );
            row.put( "positive_trades", null );
            row.put( "negative_trades", null );
            row.put( "gruppe", "3-GESAMT" );
            row.put( "header", section );
            row.put( "zeile", "006" );
            rows[rowNumber++] = row;
            row = new HashMap<String, Object>();
            row.put( "bezeichnung", "Gewinn-Faktor" );
            row.put( "all_trades", NumberFormatter.formatOrDash(
                (Double) rowMap.get( "PROFIT_FACTOR" ),
                ReportFormats.priceFormat() ) );
            row.put( "positive_trades", null );
            row.put( "negative_trades", null );
            row.put( "gruppe", "3-GESAMT" );
            row.put( "header", section );
            row.put( "zeile", "007" );
            // rowNumber is 14 here, which is the last slot, so no increment follows.
            rows[rowNumber] = row;
            jds = new JRMapArrayDataSource( rows );
        }

        return jds;
    }


    /**
     * Integer and Double values go through String.valueOf, for example 3 gives "3" and 2.5 gives
     * "2.5"; a String is returned as it is; any other value, null included, gives "".
     */
    private String toText( Object o )
    {
        String ret = "";

        if( o instanceof Integer )
        {
            ret = String.valueOf( o );
        }
        else if( o instanceof Double )
        {
            ret = String.valueOf( o );
        }
        else if( o instanceof String )
        {
            ret = (String) o;
        }

        return ret;
    }


    /**
     * Swing sends a deselection event for the old item and a selection event for the new one, so a
     * single change arrives here twice; the cast works because the combo model holds only strings.
     */
    void onReportSelected( ItemEvent evt )
    {
        String item = (String) evt.getItem();
    }


    /**
     * Maps the combo index to the template title, template file, export base name and description;
     * an index outside 0 to 4, such as -1 when nothing is selected, leaves the previous values in
     * place.
     */
    private void applyReportSettings()
    {
        if( this.reportCombo.getSelectedIndex() == 0 )
        {
            this.reportSettings.setTitle( "Statistik-Auswertung" );
            // The base name is shared by the PDF and HTML exports; for example "statistik" becomes
            // "statistik.pdf" or "statistik.html".
            this.reportSettings.setJasperFile( "statistik.jasper" );
            this.reportSettings.setFileBaseName( "statistik" );
            this.reportSettings
                .setDescription( "Statistik-Auswertung f\u00fcr Trades eines Depots und einem Zeitraum" );
        }
        else if( this.reportCombo.getSelectedIndex() == 1 )
        {
            this.reportSettings.setTitle( "Relativer Performance-Chart" );
            this.reportSettings.setJasperFile( "PerformanceRelativ.jasper" );
            this.reportSettings.setFileBaseName( "PerformanceRelativ" );
            this.reportSettings
                .setDescription( "Relative Performance als Chart f\u00fcr ein Depot und einem Zeitraum" );
        }
        else if( this.reportCombo.getSelectedIndex() == 2 )
        {
            this.reportSettings.setTitle( "Ergebnis pro Tag" );
            this.reportSettings.setJasperFile( "ErgebnisProTagMaster.jasper" );
            this.reportSettings
                .setFileBaseName( "PerformanceErgebnisProTag" );
            this.reportSettings.setDescription( "Ergebnis in einem Depot in Standardw\ufffdhrung pro Tag f\u00fcr einen Monat" );
        }
        else if( this.reportCombo.getSelectedIndex() == 3 )
        {
            this.reportSettings.setTitle( "Ergebnis pro Monat" );
            this.reportSettings.setJasperFile( "PerformanceErgebnisProMonat.jasper" );
            this.reportSettings
                .setFileBaseName( "PerformanceErgebnisProMonat" );
            this.reportSettings.setDescription( "Ergebnis in einem Depot in Standardw\u00e4hrung pro Monat" );
        }
        else if( this.reportCombo.getSelectedIndex() == 4 )
        {
            this.reportSettings.setTitle( "Ergebnis-Verteilung (Histogramm)" );
            this.reportSettings.setJasperFile( "ErgebnisHistogramm.jasper" );
            this.reportSettings.setFileBaseName( "ErgebnisHistogramm" );
            this.reportSettings.setDescription( "Ergebnis-Verteilung in einem Depot in Standardw\u00e4hrung" );
        }
    }


    /**
     * Reuses the existing dialog and sets it busy only when it is not busy already; otherwise it
     * creates a new one. The dialog is centered on getFrame, so setFrame must have been called
     * first or getBounds throws NullPointerException.
     */
    private void showBusy()
    {
        if( this.busyLabel instanceof DlgBusyLabel )
        {
            if( !this.busyLabel.isBusy() )
            {
                this.busyLabel.setBusy( true );
            }
        }
        else
        {
            this.busyLabel = new DlgBusyLabel( null, false );
            this.busyLabel.setBusy( true );
        }

        this.busyLabel.centerOnInternalFrame(
            this.getFrame().getBounds(),
            this.getFrame() );
        this.busyLabel.setVisible( true );
    }


    /**
     * Does nothing if no dialog was ever created; otherwise it clears the busy state, hides the
     * dialog and disposes it, while the field keeps the reference for later reuse.
     */
    private void hideBusy()
    {
        if( this.busyLabel instanceof DlgBusyLabel )
        {
            this.busyLabel.setBusy( false );
            this.busyLabel.setVisible( false );
            this.busyLabel.dispose();
        }
    }


    public JInternalFrame getFrame() {
        return frame;
    }


    /**
     * showBusy needs this frame for positioning, so it must be set before any busy display.
     */
    public void setFrame(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * This toolbar is the source of the property changes that handleAction interprets as actions.
     */
    private ReportToolbar actionPanel;

    private JPanel settingsPanel;

    private JComboBox reportCombo;

    private JPanel filterContainer;

    private CustomLabel selectedReportLabel;

    /**
     * Supplies the depot values and the start and end dates from which handleAction builds the
     * fill parameters and subtitles.
     */
    private DepotDatePanel depotFilter;

}
