/*
 * Collects a strategy or signal report choice, a date range and chart parameters, and turns them
 * into a JasperReports chart when the toolbar signals a command. onPropertyChange first lets
 * updateReportSettings pick the template from the combo-box index and the ParameterPanel
 * orientation. It then builds either a StrategyOutcomeQuery or a TradeWinnerLoserQuery, wraps its
 * result set as the data source for the fill, and closes the query afterwards. The filled report
 * is then viewed, printed or exported. cancelWorker posts CancelWorkerTask3 to the event thread to
 * cancel the shared worker field.
 */
package de.dalridor.bis.report;

import de.dalridor.bis.query.StrategyOutcomeQuery;
import de.dalridor.bis.query.TradeWinnerLoserQuery;
import de.dalridor.bis.render.ReportFormats;
import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DlgBusyLabel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Vom Benutzer aufrufbarer GUI-Dialog, der den Report-Typ und Filterkriterien
 * erfasst und schließlich den Report erzeugt.
 * 
 */
public class StrategyReportPanel extends javax.swing.JPanel {
    /**
     * Rewritten by updateReportSettings at the start of each command; it supplies the template
     * path and export base name.
     */
    private ReportRequest config;
    JasperReport reportTemplate;
    /**
     * Result of the most recent successful fill, read by the view, print and export branches of
     * the same command.
     */
    JasperPrint filledReport;
    DlgBusyLabel busyLabel = null;
    private JInternalFrame internalFrame;
	/**
	 * cancelWorker acts only while this is non-null; CancelWorkerTask3 calls cancel on it.
	 */
	SwingWorker worker = null;

	/** Creates new form StrategyReportPanel */
	public StrategyReportPanel() {
		config = new ReportRequest();
		initComponents();
		toolbar.setHtmlExportVisible( false );
		toolbar.setExcelExportVisible( false );
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        selectionPanel = new javax.swing.JPanel();
        selectionLabel = new CustomLabel();
        reportSelector = new javax.swing.JComboBox();
        filterPanel = new javax.swing.JPanel();
        dateFilter = new de.dalridor.bis.report.DateRangePanel();
        parameterPanel = new javax.swing.JPanel();
        parameterFields= new ParameterPanel();
        toolbar = new de.dalridor.bis.report.ReportToolbar();

        selectionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder( "Bericht" ) );

        selectionLabel.setText( "Selektierter Bericht" );

        // Entry order defines indexes 0 and 1, which both updateReportSettings and the query
        // choice in onPropertyChange rely on.
        reportSelector.setModel( new javax.swing.DefaultComboBoxModel(new String[] { "Strategieauswertung", "Signalauswertung" }) );
		reportSelector.addItemListener( new StrategyItemListener( this ) );

        GroupLayout selectionPanelLayout = new GroupLayout( selectionPanel );
        selectionPanel.setLayout( selectionPanelLayout );
        selectionPanelLayout
                .setHorizontalGroup( selectionPanelLayout
                        .createParallelGroup( GroupLayout.Alignment.LEADING )
                        .addGroup(
                                selectionPanelLayout.createSequentialGroup().addComponent( selectionLabel,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE ).addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED ).addComponent( reportSelector,
                                        GroupLayout.PREFERRED_SIZE, 167,
                                        GroupLayout.PREFERRED_SIZE ).addContainerGap( 107,
                                        Short.MAX_VALUE ) ) );
        selectionPanelLayout.setVerticalGroup( selectionPanelLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING ).addGroup(
                selectionPanelLayout
                        .createSequentialGroup()
                        .addGroup(
                                selectionPanelLayout
                                        .createParallelGroup( GroupLayout.Alignment.BASELINE )
                                        .addComponent( selectionLabel, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE ).addComponent( reportSelector,
                                                GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE ) ).addContainerGap(
                                7, Short.MAX_VALUE ) ) );

        filterPanel.setBorder( javax.swing.BorderFactory.createTitledBorder( "Filter" ) );
        filterPanel.setLayout( new java.awt.BorderLayout() );
        filterPanel.add( dateFilter, java.awt.BorderLayout.PAGE_START );
        
        parameterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder( "Bericht-Parameter" ));
        parameterPanel.setLayout( new BorderLayout() );
        parameterPanel.add(parameterFields, java.awt.BorderLayout.PAGE_START);
        
        // Every toolbar property change is handled as a command, so its new value must be
        // non-null, because onPropertyChange calls toString on it.
        toolbar.addPropertyChangeListener( new StrategyPropertyListener(this) );

        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(selectionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(toolbar, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE).addComponent(filterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(parameterPanel, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)).addContainerGap()));
		// Selection, filter, parameter panel and toolbar are stacked, with a stretchable gap
		// keeping the toolbar at the bottom.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(selectionPanel, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(parameterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    /**
     * Runs one toolbar command: settings update, an optional query and fill step, then the
     * matching action. Only a fill failure returns early, and the finally block still closes the
     * query in that case.
     */
    void onPropertyChange( PropertyChangeEvent evt )
			{
        String command = evt.getNewValue().toString();
        JRResultSetDataSource jrrs = null;
        SimpleDateFormat f = new SimpleDateFormat(ReportFormats.dateFormat()); // Ausgabefomat erzeugen

        StrategyOutcomeQuery soq = null; // PL Datenbankabfragen
        TradeWinnerLoserQuery twlq = null; // Trade Datenbankabfragen
        
        // Must run before the fill, so the template file matches the current selection and
        // orientation.
        updateReportSettings();

		// Dialog wieder schließen?
		if ( command.equals( "dataClose" ) )
		{
			try 	{
				// Closes the desktop's selected internal frame. Control then falls through the
				// remaining checks to the cursor reset.
				AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed( true );
            	setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) ); // Warte-Mauszeiger wieder ausschalten
            } catch ( java.beans.PropertyVetoException e )
				{
				Logger.getLogger(getClass().getName()).log(Level.INFO, "Uncaught exception", e);;
				}
		}

		// Report drucken, als PDF speichern oder Preview anzeigen?
		if ( command.equals( "preview" ) || command.equals( "print" ) || command.equals( "dataPdfExport" ) || command.equals( "dataHtmlExport" ) )
		{
            Map<String, Object> parameterMap = null;
            try {
            	
            	// Value mode 0 selects a trade-count axis. Any other value selects result amounts
            	// and passes true to the query constructors below.
            	int orientation = parameterFields.getValueMode();
                
                // Parameter bereitstellen
                parameterMap = new HashMap<String, Object>();
                parameterMap.put( "vonDatum", OmUtil.getSqlStartDate( dateFilter.getStartDate() ) );
                parameterMap.put( "bisDatum", OmUtil.getSqlEndDate( dateFilter.getEndDate() ) );
                
                // For example, value mode 0 labels the value axis "Anzahl Trades", while mode 1
                // gives the result-amount label.
                parameterMap.put("value_axis_label_expression", orientation == 0 ? "Anzahl Trades" : "Ergebnis in Standardw\ufffdhrung");
                parameterMap.put("subtitle_expression", "Zeitraum: " + f.format(dateFilter.getStartDate()) + " - " + f.format(dateFilter.getEndDate()));
                
                setCursor( new Cursor( Cursor.WAIT_CURSOR ) ); // Warte-Cursor einschalten

                // Report-Engine anwerfen
                if ( reportSelector.getSelectedIndex() == 0)
                	{
                	// The calls must stay in this order: prepare, bind the date range, execute,
                	// then wrap the result. The casts require getSqlStartDate and getSqlEndDate to
                	// return java.sql.Timestamp values.
                	soq = new StrategyOutcomeQuery(orientation != 0);
    	            soq.buildAndPrepare();
    	            soq.setDateRange((java.sql.Timestamp) parameterMap.get("vonDatum"), (java.sql.Timestamp) parameterMap.get("bisDatum"));
    	            soq.executeQuery();
    	            jrrs = soq.createDataSource();
    	        	} 
                else if (reportSelector.getSelectedIndex() == 1)
                	{
                	twlq = new TradeWinnerLoserQuery(orientation != 0);
	                twlq.buildAndPrepare();
	                twlq.setDateRange((java.sql.Timestamp) parameterMap.get("vonDatum"), (java.sql.Timestamp) parameterMap.get("bisDatum"));
	                twlq.executeQuery();
	                jrrs = twlq.createDataSource();
                	}                
            	// The fill reads the result set through jrrs, so the query resources may be closed
            	// only afterwards, which the finally block does.
            	filledReport = JasperFillManager.fillReport( config.getReportDir() + config.getJasperFile(), parameterMap, jrrs );
            } catch ( JRException ex )
            	{
                Logger.getLogger( StrategyReportPanel.class.getName() ).log( Level.SEVERE, null, ex );
                setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) ); // Warte-Mauszeiger wieder ausschalten
                return;
            	} finally 
            		{
            		// The instanceof tests double as null checks, so only the query built in this
            		// call is closed, also when the catch block returns.
            		if (soq instanceof StrategyOutcomeQuery) {soq.closeResources();}
            		if (twlq instanceof TradeWinnerLoserQuery) {twlq.closeResources();}
            		}
        }

		// Aufruf des Viewers?
        if ( command.equals( "preview" ) )
        	{
            // The false argument keeps the application running when the viewer window is closed.
            JasperViewer.viewReport( filledReport, false );
        	}

		// Ausdruck des Dokuments?
        if ( command.equals( "print" ) )
        	{
            // The true argument shows the print dialog. A failure is only printed, and the dialog
            // is closed below anyway.
            try { JasperPrintManager.printReport( filledReport, true );
            	} catch ( JRException e ) {
            		e.printStackTrace();
            	}
            try {
            	AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed( true ); // Dialog schließen
            } catch ( java.beans.PropertyVetoException e )
				{
            	Logger.getLogger(getClass().getName()).log(Level.INFO, "Uncaught exception", e);
				}
        	}

		// Export als PDF?
        if ( command.equals( "dataPdfExport" ) )
        	{
            try {
            	// For index 0 with orientation 0 this yields getOutputBaseDir() + "stratawv.pdf".
            	String saveFile = config.getOutputBaseDir() + config.getFileBaseName() + ".pdf";
            	JasperExportManager.exportReportToPdfFile( filledReport, saveFile );
            	// Only YES acts. Closing the confirmation window matches no case and does nothing.
            	switch ( JOptionPane.showConfirmDialog( this, "PDF-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?", "PDF-Export", JOptionPane.YES_NO_OPTION ) )
                	{
                    case JOptionPane.YES_OPTION:
                    	String workDir = System.getProperty( "user.dir" );
                    	// Built from AppConfig.reportsDir instead of saveFile, so the shown file
                    	// is the new one only when both paths refer to the same directory.
                    	de.dalridor.omUtil.BrowserLauncher.openUrl( "file:///" + AppConfig.reportsDir + AppConfig.fileSeparator + config.getFileBaseName() + ".pdf" );
                    	break;
                    case JOptionPane.NO_OPTION:
                    	break;
                	}
            	} catch (JRException e)	{
            		e.printStackTrace();
            	}
        	}

		// Export als HTML?
        if ( command.equals( "dataHtmlExport" ) )
        	{
            try {
            	String saveFile = config.getOutputBaseDir() + config.getFileBaseName() + ".html";
            	JasperExportManager.exportReportToHtmlFile( filledReport, "reports/tagebuch_report.html" );
            	switch ( JOptionPane.showConfirmDialog( this, "HTML-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?", "HTML-Export", JOptionPane.YES_NO_OPTION ) )
                	{
                    case JOptionPane.YES_OPTION:
                    	String workDir = System.getProperty( "user.dir" );
                    	// Opens reportsDir plus the base name with ".html", built the same way as
                    	// the PDF URL.
                    	de.dalridor.omUtil.BrowserLauncher.openUrl( "file:///" + AppConfig.reportsDir + AppConfig.fileSeparator + config.getFileBaseName() + ".html" );
                    	break;
                    case JOptionPane.NO_OPTION:
                    	break;
                	}
            	} catch (JRException e)	{
            		e.printStackTrace();
            	}

			}

		// Export als MS Excel File?
        if ( command.equals( "dataExcelExport" ) )
        	{
        	}

        // Reached by every command that did not return in the fill step.
        setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) ); // Warte-Mauszeiger wieder ausschalten
	}

	/**
	 * The selection is read again by updateReportSettings on each command, so a change of item
	 * does not need to update config here.
	 */
	void onItemChange( java.awt.event.ItemEvent evt )
		{
		String test = (String)evt.getItem();
		}

	/**
	 * Orientation 0 selects the "...v" template and any other value the "...h" one. For example,
	 * index 1 with orientation 2 gives "sigawh.jasper" and base name "sigawh". Indexes other than
	 * 0 and 1 leave config unchanged.
	 */
	private void updateReportSettings()
		{
		if ( reportSelector.getSelectedIndex() == 0 )
			{
			config.setTitle( "Strategieauswertung" );
			// Uses getOrientation, which is separate from the getValueMode value that
			// onPropertyChange uses for the axis label and the query flag.
			if ( parameterFields.getOrientation() == 0 ) 
				{
				config.setJasperFile( "stratawv.jasper" );
				config.setFileBaseName( "stratawv" );
				} else {
				config.setJasperFile( "stratawh.jasper" );
				config.setFileBaseName( "stratawh" );
				} 
			config.setDescription( "Auswertung von Strategien in Formal eines 3D-Balkencharts" );
			} else
			if ( reportSelector.getSelectedIndex() == 1 )
				{
				config.setTitle( "Signalauswertung" );
				if ( parameterFields.getOrientation() == 0 ) 
					{
					config.setJasperFile( "sigawv.jasper" );
					config.setFileBaseName( "sigawv" );
					} else {
					config.setJasperFile( "sigawh.jasper" );
					config.setFileBaseName( "sigawh" );
					} 
				config.setDescription( "Auswertung von Signalen in Form eines 3D-Balkencharts" );
				}
		}
	
    /**
     * Reuses an existing busy dialog or creates an ownerless one. setInternalFrame must have been
     * called first, otherwise getBounds throws a NullPointerException.
     */
    private void showBusy()
    	{
		if ( busyLabel instanceof DlgBusyLabel)
			{
			if ( !busyLabel.isBusy() )
				busyLabel.setBusy( true );
			} else {
			busyLabel = new DlgBusyLabel( null, false );
			busyLabel.setBusy( true );
			}
		busyLabel.centerOnInternalFrame( getInternalFrame().getBounds(), getInternalFrame() );
		busyLabel.setVisible(true);
    	}
    
    /**
     * Disposes the dialog but keeps the reference, so the next showBusy shows the same instance
     * again.
     */
    private void hideBusy()
    	{
		if ( busyLabel instanceof DlgBusyLabel)
			{
			busyLabel.setBusy( false );
			busyLabel.setVisible( false );
			busyLabel.dispose();
			}
    	}

    public javax.swing.JInternalFrame getInternalFrame() { return this.internalFrame; }

    public void setInternalFrame( javax.swing.JInternalFrame f ) { this.internalFrame = f; }

	/**
	 * Does nothing while worker is null. Otherwise the cancellation is queued on the event thread,
	 * where cancel(true) may interrupt a running worker.
	 */
	public void cancelWorker()
		{
		if ( worker instanceof SwingWorker)
			{
			SwingUtilities.invokeLater( new CancelWorkerTask3(this) );
			}
		}

	// Varaiablendeklaration - Anfang
    private javax.swing.JComboBox reportSelector;
    private javax.swing.JPanel selectionPanel;
    private javax.swing.JPanel filterPanel;
    private javax.swing.JPanel parameterPanel;
    private de.dalridor.ui.CustomLabel selectionLabel;
    private de.dalridor.bis.report.ReportToolbar toolbar;
    private DateRangePanel dateFilter;
    /**
     * Supplies both the orientation that picks the template and the value mode that drives the
     * axis label and the query flag.
     */
    private ParameterPanel parameterFields;
	// Variablendeklaration - Ende

}
