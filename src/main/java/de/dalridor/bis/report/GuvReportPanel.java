/*
 * Collects a report choice, a depot and a date range, then produces a JasperReports chart from
 * them when the toolbar signals a command. Toolbar property-change events reach onPropertyChange
 * through GuvPropertyListener. That method first copies the combo-box selection into the shared
 * ReportRequest via updateReportSettings. For preview, print, PDF or HTML it then fills the chosen
 * template, using parameters and the session's database connection, into filledReport, and finally
 * views, prints or exports that result. The session singleton supplies the currency prefix, the
 * connection and the desktop pane, and closing acts on the desktop's selected internal frame.
 */
package de.dalridor.bis.report;

import de.dalridor.bis.render.ReportFormats;
import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DlgBusyLabel;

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

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JasperViewer;

/**
 *
 *  Vom Benutzer aufrufbarer GUI-Dialog, der den Report-Typ und Filterkriterien
 *   erfasst und schließlich den Report erzeugt.
 */
public class GuvReportPanel extends javax.swing.JPanel {
    /**
     * Session singleton; onPropertyChange uses its desktop pane to close the dialog and its
     * database connection to fill the report.
     */
    private AppConfig2 session;
    /**
     * Holds the template file, output base name and texts for the current selection; it is
     * rewritten by updateReportSettings at the start of every command.
     */
    private ReportRequest config;
    JasperReport reportTemplate;
    /**
     * Result of the most recent successful fill; the view, print and export branches of the same
     * command read it after the fill step.
     */
    JasperPrint filledReport;
    DlgBusyLabel busyLabel = null;
    private JInternalFrame internalFrame;
    /**
     * Read once in the constructor, so a later change of the session's currency prefix does not
     * reach reports from an already open panel.
     */
    private String currency = "";

    /** Creates new form GuvReportPanel */
    public GuvReportPanel() {
        config = new ReportRequest();
        session = AppConfig2.getInstance(); //Bezug auf Sitzungsdaten
        currency = session.getCurrencyPrefix();
        initComponents();
        // Only preview, print and PDF remain visible on the toolbar, although onPropertyChange
        // still has branches for the HTML and Excel commands.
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
        depotFilter = new de.dalridor.bis.report.DepotDatePanel();
        toolbar = new de.dalridor.bis.report.ReportToolbar();

        selectionPanel.setBorder( javax.swing.BorderFactory.createTitledBorder( "Bericht" ) );

        selectionLabel.setText( "Selektierter Bericht" );

        // The order of these two entries defines the indexes 0 and 1 that updateReportSettings
        // maps to template files.
        reportSelector.setModel( new javax.swing.DefaultComboBoxModel(new String[] { "GuV-Entwicklung (Chart)", "GuV pro Trade (Chart)" }) );
        reportSelector.addItemListener( new GuvItemListener( this ) );

        GroupLayout selectionPanelLayout = new GroupLayout( selectionPanel );
        selectionPanel.setLayout( selectionPanelLayout );
        selectionPanelLayout.setHorizontalGroup(
                selectionPanelLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                        .addGroup(
                                selectionPanelLayout.createSequentialGroup().addComponent( selectionLabel,
                                        GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE ).addPreferredGap(
                                        LayoutStyle.ComponentPlacement.UNRELATED ).addComponent( reportSelector,
                                        0,
                                        264, Short.MAX_VALUE ).addContainerGap() ) );
        selectionPanelLayout.setVerticalGroup( selectionPanelLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING ).addGroup(
                selectionPanelLayout
                        .createSequentialGroup()
                        .addGroup(
                                selectionPanelLayout
                                        .createParallelGroup( GroupLayout.Alignment.BASELINE )
                                        .addComponent( selectionLabel, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE )
                                        .addComponent( reportSelector, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE ) ).addContainerGap(
                                7, Short.MAX_VALUE ) ) );

        filterPanel.setBorder( javax.swing.BorderFactory.createTitledBorder( "Filter" ) );
        filterPanel.setLayout( new java.awt.BorderLayout() );
        filterPanel.add( depotFilter, java.awt.BorderLayout.PAGE_START );

        // Any property change the toolbar fires is handled as a command, so its new value must be
        // non-null, because onPropertyChange calls toString on it.
        toolbar.addPropertyChangeListener( new GuvPropertyListener(this) );

        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );
        layout.setHorizontalGroup(
                layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup(
                        GroupLayout.Alignment.TRAILING,
                        layout.createSequentialGroup().addContainerGap().addGroup(
                                layout.createParallelGroup( GroupLayout.Alignment.TRAILING ).addComponent( filterPanel, GroupLayout.Alignment.LEADING,
                                        GroupLayout.DEFAULT_SIZE,
                                        391, Short.MAX_VALUE ).addComponent( selectionPanel, GroupLayout.Alignment.LEADING,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addComponent( toolbar, GroupLayout.Alignment.LEADING,
                                        GroupLayout.DEFAULT_SIZE,
                                        391, Short.MAX_VALUE ) ).addContainerGap() ) );
        // The selection panel is fixed at 57 pixels high, and the stretchable gap before the
        // toolbar keeps the toolbar at the bottom when the panel grows.
        layout.setVerticalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup(
                layout.createSequentialGroup().addComponent( selectionPanel, GroupLayout.PREFERRED_SIZE, 57,
                        GroupLayout.PREFERRED_SIZE ).addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED ).addComponent( filterPanel, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE ).addPreferredGap( LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE ).addComponent( toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE ) ) );
    }


	/**
	 * Runs one toolbar command end to end: settings update, optional fill, then the action
	 * matching the command. Each step is a separate if, so a command passes every check, and only
	 * the fill step can end the method early.
	 */
	void onPropertyChange( PropertyChangeEvent evt )
		{
        String command = evt.getNewValue().toString();
        String saveFile = "";

        // Used only to print the start and end dates in the period subtitle.
        SimpleDateFormat f = new SimpleDateFormat(ReportFormats.dateFormat()); // Ausgabefomat erzeugen

        // Must run before the fill, because the template path and export file names are taken from
        // config and have to match the current combo-box selection.
        updateReportSettings();

		// Dialog wieder schließen?
		if ( command.equals( "dataClose" ) )
			{
			try 	{
				// Closes whichever internal frame is currently selected on the desktop. There is
				// no return, so control falls through the remaining checks to the cursor reset at
				// the end.
				session.getDesktopPane().getSelectedFrame().setClosed( true );
            	setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) ); // Warte-Mauszeiger wieder ausschalten
            	} catch ( java.beans.PropertyVetoException e )
            		{
            		Logger.getLogger(getClass().getName()).log(Level.INFO, "Uncaught exception", e);
            		}
			}

		// Report drucken, als PDF speichern oder Preview anzeigen?
		if ( command.equals( "preview" ) || command.equals( "print" ) || command.equals( "dataPdfExport" ) || command.equals( "dataHtmlExport" ) )
			{
            Map<String, Object> parameterMap = null;
            try {
                // Parameter bereitstellen
                parameterMap = new HashMap<String, Object>();
                // The keys must match the parameter names declared in the .jasper templates, or
                // the template will not see the values.
                parameterMap.put( "waehrung", currency );
                parameterMap.put( "vonDatum", OmUtil.getSqlStartDate( depotFilter.getStartDate() ) );
                parameterMap.put( "bisDatum", OmUtil.getSqlEndDate( depotFilter.getEndDate() ) );
                // Boxed as Integer so the value carries an Integer type when the template reads
                // it.
                parameterMap.put( "depotnr", new Integer(depotFilter.getFirstValue()) );                
                parameterMap.put("subtitle_depot", "Depot: " + depotFilter.getFirstValue() + " - " + depotFilter.getSecondValue());
                // With start and end dates formatted by ReportFormats.dateFormat(), this gives a
                // subtitle such as "Zeitraum: <start> - <end>".
                parameterMap.put("subtitle_zeitraum", "Zeitraum: " + f.format(depotFilter.getStartDate()) + " - " + f.format(depotFilter.getEndDate()));

                // The wait cursor stays on until the catch block below or the reset at the end of
                // the method.
                setCursor( new Cursor( Cursor.WAIT_CURSOR ) ); // Warte-Cursor einschalten

                // Report-Engine anwerfen
                filledReport = JasperFillManager.fillReport( config.getReportDir() + config.getJasperFile(), parameterMap, session.getOmConnection() );
            } catch (JRException ex)
            	{
                // On failure the command ends here, so no later step uses an unfilled or
                // previous report.
                Logger.getLogger( GuvReportPanel.class.getName() ).log( Level.SEVERE, null, ex );
                setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) ); // Warte-Mauszeiger wieder ausschalten
                return;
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
            // The true argument shows the print dialog first. A print failure is only logged, and
            // the dialog is still closed below.
            try { JasperPrintManager.printReport( filledReport, true );
            	} catch ( JRException e )
            		{
            		Logger.getLogger(getClass().getName()).log(Level.INFO, "Ausnahmefehler beim Drucken", e);
            		}
            try {
				// The dialog is closed even if printing was cancelled or failed.
				session.getDesktopPane().getSelectedFrame().setClosed( true ); // Dialog schließen
            	} catch ( java.beans.PropertyVetoException e )
					{
            		Logger.getLogger(getClass().getName()).log(Level.INFO, "Uncaught exception", e);
					}
        	}

		// Export als PDF?
        if ( command.equals( "dataPdfExport" ) )
        	{
            try {
				// For index 1 this yields getOutputBaseDir() + "GuVproTrade.pdf".
				saveFile = config.getOutputBaseDir() + config.getFileBaseName() + ".pdf";
            	JasperExportManager.exportReportToPdfFile( filledReport, saveFile );
            	// Only YES triggers an action. Closing the confirmation window returns a value
            	// matching neither case, so nothing happens.
            	switch ( JOptionPane.showConfirmDialog( this, "PDF-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?", "PDF-Export", JOptionPane.YES_NO_OPTION ) )
            		{
                    case JOptionPane.YES_OPTION:
                    	String workDir = System.getProperty( "user.dir" );
                    	// The URL is built from AppConfig.reportsDir rather than from saveFile, so
                    	// it shows the new file only when both refer to the same directory.
                    	de.dalridor.omUtil.BrowserLauncher.openUrl( "file:///" + AppConfig.reportsDir + AppConfig.fileSeparator + config.getFileBaseName() + ".pdf" );
                    	break;
                    case JOptionPane.NO_OPTION:
                    	break;
                	}
            } catch (JRException e)
            	{
	            Logger.getLogger(getClass().getName()).log(Level.INFO, "Ausnahmefehler beim PDF-Export", e);
                }
        	}

		// Export als HTML?
        if ( command.equals( "dataHtmlExport" ) )
        	{
            try {
            	saveFile = config.getOutputBaseDir() + config.getFileBaseName() + ".html";
            	JasperExportManager.exportReportToHtmlFile( filledReport, "reports/tagebuch_report.html" );
            	switch ( JOptionPane.showConfirmDialog( this, "HTML-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?", "HTML-Export", JOptionPane.YES_NO_OPTION ) )
	            	{
                    case JOptionPane.YES_OPTION:
                    	String workDir = System.getProperty( "user.dir" );
                    	// As with the PDF case, the opened URL comes from AppConfig.reportsDir
                    	// plus the base name with ".html".
                    	de.dalridor.omUtil.BrowserLauncher.openUrl( "file:///" + AppConfig.reportsDir + AppConfig.fileSeparator + config.getFileBaseName() + ".html" );
                    	break;
                    case JOptionPane.NO_OPTION:
                    	break;
                	}
            } catch (JRException e)	{
            		Logger.getLogger(getClass().getName()).log(Level.INFO, "Ausnahmefehler beim Html-Export", e);
            	}

        }

		// Export als MS Excel File?
        if ( command.equals( "dataExcelExport" ) )
            {
        	}

        // Reached by every command that did not return in the fill step, including "dataClose" and
        // commands that match no branch.
        setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) ); // Warte-Mauszeiger wieder ausschalten
	}

	/**
	 * The selection is read again by updateReportSettings on each toolbar command, so a change of
	 * item does not need to update config here.
	 */
	void onItemChange( java.awt.event.ItemEvent evt )
		{
		String test = (String)evt.getItem();
		}

	/**
	 * Index 0 selects the development chart and index 1 the per-trade chart. Any other index, such
	 * as -1 with nothing selected, leaves config as the previous call or the ReportRequest
	 * constructor left it.
	 */
	private void updateReportSettings()
		{
		if ( reportSelector.getSelectedIndex() == 0 )
			{
			config.setTitle( "GuV-Entwicklung" );
			config.setJasperFile( "guVEntwicklungWaehr.jasper" );
			config.setFileBaseName( "GuV-Entwicklung" );
			config.setDescription( "Ausgabe von Gewinn- und Verlust-Entwicklung nach W\ufffdhrung getrennt in Form eines Charts." );
			} else
			if ( reportSelector.getSelectedIndex() == 1 )
				{
				config.setTitle( "GuV pro Trade" );
				config.setJasperFile( "guVProTradeWaehr.jasper" );
				config.setFileBaseName( "GuVproTrade" );
				config.setDescription( "Ausgabe von Gewinn- und Verlust pro Trade nach W\ufffdhrung getrennt in Form eines Charts." );
				}
		}

	/**
	 * Reuses an existing busy dialog (the instanceof test is false for null) or creates one
	 * without an owner. Centring needs setInternalFrame to have been called; with a null frame,
	 * getBounds throws a NullPointerException.
	 */
	private void showBusy()
	{
		if ( busyLabel instanceof DlgBusyLabel )
		{
			if ( !busyLabel.isBusy() ) busyLabel.setBusy( true );
		} else {
			busyLabel = new DlgBusyLabel(null, false);
			busyLabel.setBusy(true);
		}
		busyLabel.centerOnInternalFrame( getInternalFrame().getBounds(), getInternalFrame() );
		busyLabel.setVisible(true);
	}

	/**
	 * Disposes the dialog but keeps the reference, so a later showBusy reuses and shows the same
	 * instance again.
	 */
	private void hideBusy()
	{
		if ( busyLabel instanceof DlgBusyLabel )
		{
			busyLabel.setBusy( false );
			busyLabel.setVisible( false );
			busyLabel.dispose();
		}
	}

	public javax.swing.JInternalFrame getInternalFrame() { return this.internalFrame; }

	/**
	 * Sets the frame that showBusy centres the busy dialog on.
	 */
	public void setInternalFrame( javax.swing.JInternalFrame f ) { this.internalFrame = f; }

	// Variablendeklaration - Anfang
    private javax.swing.JComboBox reportSelector;
    private javax.swing.JPanel selectionPanel;
    private javax.swing.JPanel filterPanel;
    private de.dalridor.ui.CustomLabel selectionLabel;
    private de.dalridor.bis.report.ReportToolbar toolbar;
    /**
     * Provides the start and end dates and the two depot values used for the report parameters and
     * the depot subtitle.
     */
    private DepotDatePanel depotFilter;
	// Variablendeklaration - Ende

}
