/*
 * Internal frame that wraps a report preview panel and configures it for one of a fixed set of
 * Jasper report files. Either constructor builds the panel, optionally passes start and end dates
 * to it, maps the file name to a ReportRequest with title, output base name and description, and
 * gives the panel a reference back to the frame. Closing the frame cancels the panel's background
 * work through OutputFrameListener and onFrameClosing.
 */
package de.dalridor.bis.report;

import java.sql.Timestamp;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;

/**
 * Formular zum Ausführen einer Jasper Report-Datei.
 */
public class OutputFrame extends JInternalFrame
{
    private ReportPreviewPanel outputPanel;

    /** Erzeugt neuen Ausgabefenster. */
    public OutputFrame(String JasperFileName)
    {
        // initComponents must run first, since it creates the panel that the report configuration
        // and frame reference are stored on.
        initComponents();
        configureReport(JasperFileName);
        outputPanel.setFrame(this);
    }

    /**
     * Passes the evaluation period to the panel before applying the report configuration, and
     * otherwise builds the frame like the one-argument constructor.
     */
    public OutputFrame(final String JasperFileName, final Timestamp start, final Timestamp end)
    {
        initComponents();
        outputPanel.setStartDate(start);
        outputPanel.setEndDate(end);
        configureReport(JasperFileName);
        outputPanel.setFrame(this);
    }

    private void initComponents()
    {
        outputPanel = new ReportPreviewPanel();

        setTitle("Ausgabe");
        // The listener forwards the closing event to onFrameClosing.
        addInternalFrameListener(new OutputFrameListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(outputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(outputPanel, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
        );

        pack();
    }

    void onFrameClosing(InternalFrameEvent evt)
    {
        // Stops any report work still running in the panel when the user closes the frame.
        outputPanel.cancelWorker();
    }

    private void configureReport(String jasperFileName)
    {
        // Maps the file name, compared ignoring case, to a title, a base name for output files and
        // a description. The name is stored as passed, so "ETB.jasper" selects the Erfolgstagebuch
        // branch but keeps its own spelling. A null name throws at the first comparison.
        ReportRequest request = new ReportRequest();

        if (jasperFileName.equalsIgnoreCase("tis_tb.jasper")) {
            request.setTitle("Trading-Tagebuch");
            request.setJasperFile(jasperFileName);
            request.setFileBaseName("trading-tagebuch");
            request.setDescription("Ausgabe von Tagebuch-Einträgen inklusive Trading-Journal für den genannten Zeitraum.");

            outputPanel.setReportConfig(request);
        } else if (jasperFileName.equalsIgnoreCase("bewertung.jasper")) {
            request.setTitle("Bewertungen");
            request.setJasperFile(jasperFileName);
            request.setFileBaseName("bewertung");
            request.setDescription("Ausgabe von Bewertungs-Entwicklung in Form eines Charts.");

            outputPanel.setReportConfig(request);
        } else if (jasperFileName.equalsIgnoreCase("lst_guvDepotWaer.jasper")) {
            request.setTitle("Trading-Journal");
            request.setJasperFile(jasperFileName);
            request.setFileBaseName("tradingJournal");
            request.setDescription("Ausgabe von Trading-Journal (Gewinne- und Verluste pro Trade nach Depot und Währung getrennt).");

            outputPanel.setReportConfig(request);
        } else if (jasperFileName.equalsIgnoreCase("etb.jasper")) {
            request.setTitle("Erfolgstagebuch");
            request.setJasperFile(jasperFileName);
            request.setFileBaseName("erfolgstagebuch");
            request.setDescription("Ausgabe von Erfolgstagebuch.");

            outputPanel.setReportConfig(request);
        } else if (jasperFileName.equalsIgnoreCase("attention.jasper")) {
            request.setTitle("Wachsamkeits-Protokoll");
            request.setJasperFile(jasperFileName);
            request.setFileBaseName("wachsamkeitprotokoll");
            request.setDescription("Ausgabe von Wachsamkeits-Protokoll.");

            outputPanel.setReportConfig(request);
        } else if (jasperFileName.equalsIgnoreCase("itb.jasper")) {
            request.setTitle("Ideen-Tagebuch");
            request.setJasperFile(jasperFileName);
            request.setFileBaseName("ideentagebuch");
            request.setDescription("Ausgabe von Ideen-Tagebuch.");

            outputPanel.setReportConfig(request);
        } else if (jasperFileName.equalsIgnoreCase("tradeRevMaster.jasper")) {
            request.setTitle("Trade-Dokumentation");
            request.setJasperFile(jasperFileName);
            request.setFileBaseName("tradedokumentation");
            request.setDescription("Ausgabe von Trade-Dokumentation (Nachbetrachtung) für jeden einzelnen Trade im Auswertungszeitraum.");

            outputPanel.setReportConfig(request);
        } else if (jasperFileName.equalsIgnoreCase("tis_pl_punkte.jasper")) {
            request.setTitle("Trading-Journal (Punkte)");
            request.setJasperFile(jasperFileName);
            request.setFileBaseName("tradingJournalPunkte");
            request.setDescription("Ausgabe von Trading-Journal nur für Handelsinstrumente mit aktivierter Punkt-Auswertung, gruppiert nach Depot und Handelsinstrument.");

            outputPanel.setReportConfig(request);
        } else {
            // Any name not listed aborts construction of the frame, so no frame is returned for
            // it.
            throw new UnsupportedOperationException("Falscher Druckvorlagenname!");
        }
    }
}
