/*
 * Shows a report's title and description together with a date range and a toolbar, and turns
 * toolbar commands into JasperReports fills, previews, prints and file exports. Toolbar property
 * changes reach handleEvent through ReportPanelListener, and the command is the event's new value.
 * setReportConfig must be called first, because filling and exporting read the template path and
 * output names from reportConfig. Preview, print, PDF and HTML commands each fill filledReport
 * from the chosen dates and the application connection, and the later steps of the same call use
 * that result. cancelWorker hands the worker field to CancelWorkerTask, which cancels it.
 */
package de.dalridor.bis.report;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.BrowserLauncher;
import de.dalridor.ui.DlgBusyLabel;

import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Panel zur Vorschau, zum Druck und zum Export eines Berichts
 * fuer einen waehlbaren Zeitraum.
 */
public class ReportPreviewPanel extends javax.swing.JPanel {

    /**
     * Singleton configuration, fetched once in the constructor. It supplies both the desktop pane
     * used for closing frames and the database connection used for filling.
     */
    private AppConfig2 appContext;
    private ReportRequest reportConfig = null;
    net.sf.jasperreports.engine.JasperReport report;
    /**
     * Holds the result of the most recent successful fill; preview, print and export all use this
     * value, and a failed fill ends the toolbar command before any of them runs.
     */
    net.sf.jasperreports.engine.JasperPrint filledReport;
    /**
     * Created by showBusy when it is still null; otherwise showBusy reuses the existing dialog.
     */
    DlgBusyLabel busyDialog = null;
    private JInternalFrame frame;
    /**
     * Package-private so that CancelWorkerTask can call cancel on it.
     */
    SwingWorker worker = null;
    private javax.swing.JScrollPane previewScroll;
    private de.dalridor.ui.CustomLabel titleLabel;
    private de.dalridor.ui.CustomLabel startLabel;
    private de.dalridor.ui.CustomLabel endLabel;
    private de.dalridor.bis.report.ReportToolbar toolbar;
    private de.dalridor.ui.DatePickerPanel endDate;
    private de.dalridor.ui.DatePickerPanel startDate;
    private de.dalridor.ui.InteractiveTextArea previewArea;

    /** Creates new form ReportPreviewPanel */
    public ReportPreviewPanel() {
        appContext = AppConfig2.getInstance();
        initComponents();
        // These calls must follow initComponents, which creates the toolbar. Hiding the buttons
        // here means a new panel starts without the HTML and Excel export buttons.
        toolbar.setHtmlExportVisible(false);
        toolbar.setExcelExportVisible(false);
    }

    private void initComponents() {

        toolbar = new de.dalridor.bis.report.ReportToolbar();
        startLabel = new de.dalridor.ui.CustomLabel();
        endLabel = new de.dalridor.ui.CustomLabel();
        titleLabel = new de.dalridor.ui.CustomLabel();
        previewScroll = new javax.swing.JScrollPane();
        previewArea = new de.dalridor.ui.InteractiveTextArea();
        startDate = new de.dalridor.ui.DatePickerPanel();
        endDate = new de.dalridor.ui.DatePickerPanel();

        // Each property change fired by the toolbar is forwarded through this listener to
        // handleEvent.
        toolbar.addPropertyChangeListener(new ReportPanelListener(this));

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("de/dalridor/language/BisApp");
        startLabel.setText(bundle.getString("von_datum"));

        endLabel.setText(bundle.getString("bis_datum"));

        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("Überschrift");
        titleLabel.setFont(new java.awt.Font("Tahoma", 1, 14));

        previewArea.setBackground(javax.swing.UIManager.getDefaults().getColor("EditorPane.disabledBackground"));
        previewArea.setColumns(20);
        previewArea.setEditable(false);
        previewArea.setLineWrap(true);
        previewArea.setRows(5);
        previewArea.setWrapStyleWord(true);
        previewScroll.setViewportView(previewArea);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The title spans the full width. The date row is pushed to the right by a zero-minimum
        // flexible gap, and the description area and the toolbar align on the left below it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(previewScroll)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(startLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(startDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(17, 17, 17)
                        .addComponent(endLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(endDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // From top to bottom the layout is title, a 25-pixel gap, the date row, the description
        // area (at least 146 high and taking any extra height), and then the toolbar.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(25, 25, 25)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(startLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(startDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(endLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(endDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(previewScroll, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

    }

    /**
     * Runs one toolbar command. The if blocks are independent and checked in order, so for print
     * the fill block runs first and the print block second. An unknown command only resets the
     * cursor at the end.
     */
    @SuppressWarnings("deprecation")
    void handleEvent(PropertyChangeEvent evt) {

        String cmd = null;
        cmd = evt.getNewValue().toString();
        String statusMsg = "";
        // Built from the pattern supplied by ReportFormats and used only for the subtitle text.
        java.text.SimpleDateFormat dateFormat =
                new java.text.SimpleDateFormat(de.dalridor.bis.render.ReportFormats.dateFormat());
        // das aktive Fenster schliessen
        if (cmd.equals("dataClose")) {
            try {
                // Closes whichever internal frame is currently selected on the desktop. A
                // PropertyVetoException is logged at INFO level, and the method then carries on.
                appContext.getDesktopPane().getSelectedFrame().setClosed(true);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            } catch (PropertyVetoException ex) {
                java.util.logging.Logger.getLogger(
                        this.getClass().getName()).log(java.util.logging.Level.INFO,
                        "Uncaught exception", ex);
            }
        }
        // Vorschau, Drucken oder Export
        if (cmd.equals("preview")
                || cmd.equals("print")
                || cmd.equals("dataPdfExport")
                || cmd.equals("dataHtmlExport")) {
            // erzeugt die eigentliche Druckausgabe
            try {
                HashMap params = new HashMap();
                // vonDatum and bisDatum pass through OmUtil's start and end helpers before the
                // fill. The subtitle instead formats the raw picker timestamps, giving "Zeitraum:
                // " followed by the start date, " - " and the end date in the ReportFormats
                // pattern.
                params.put("vonDatum",
                        de.dalridor.omUtil.OmUtil.getSqlStartDate(startDate.getTimestamp()));
                params.put("bisDatum",
                        de.dalridor.omUtil.OmUtil.getSqlEndDate(endDate.getTimestamp()));
                params.put("subtitle_zeitraum",
                        "Zeitraum: " + dateFormat.format(startDate.getTimestamp())
                        + " - " + dateFormat.format(endDate.getTimestamp()));

                // The template path is reportDir followed by jasperFile. For example, the default
                // "reports/" plus "tradeRev.jasper" gives "reports/tradeRev.jasper".
                String reportName = reportConfig.getReportDir() + reportConfig.getJasperFile();

                // The wait cursor is set only after the parameters are built, just before the
                // blocking fill on the calling thread.
                setCursor(new Cursor(Cursor.WAIT_CURSOR));

                // mit SQL-Verbindung
                filledReport = JasperFillManager.fillReport(reportName, params,
                        appContext.getOmConnection());
            } catch (JRException ex) {
                // On a fill error the method returns early, so no later command block runs on a
                // missing or old filledReport. The cursor is reset here because the final reset at
                // the end is skipped.
                Logger.getLogger(ReportPreviewPanel.class.getName()).log(Level.SEVERE, null, ex);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
        }
        if (cmd.equals("preview")) {
            // The second argument, false, keeps the viewer from exiting the JVM when its window is
            // closed.
            JasperViewer.viewReport(filledReport, false);
        }
        if (cmd.equals("print")) {
            try {
                boolean withPrintDialog = true;
                // true shows the system print dialog before the job is sent.
                JasperPrintManager.printReport(filledReport, withPrintDialog);
            } catch (JRException ex) {
                ex.printStackTrace();
            }

            try {
                // After printing, or after a print failure is printed to stderr, the currently
                // selected internal frame is closed.
                appContext.getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                java.util.logging.Logger.getLogger(
                        this.getClass().getName()).log(java.util.logging.Level.INFO,
                        "Uncaught exception", ex);
            }

        }
        if (cmd.equals("dataPdfExport")) {
            try {
                // The target is outputBaseDir, then fileBaseName, then ".pdf". With the defaults
                // this gives AppConfig.reportsDir + "/tradingplan.pdf" for the Tradingplan report.
                String pdfDir = reportConfig.getOutputBaseDir();
                String destFile = pdfDir + reportConfig.getFileBaseName() + ".pdf";
                JasperExportManager.exportReportToPdfFile(filledReport, destFile);

                // Abfrage nach Start des PDF-Viewers
                int choice = JOptionPane.showConfirmDialog(this,
                        "PDF-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?", "PDF-Export", JOptionPane.YES_NO_OPTION);
                // Only YES opens the file. NO and a dismissed dialog (CLOSED_OPTION) both fall
                // through without doing anything.
                switch (choice) {
                    case JOptionPane.YES_OPTION:

                        String userDir = System.getProperty("user.dir");
                        // The path opened here is rebuilt from AppConfig.reportsDir, fileSeparator
                        // and the base name, not taken from destFile. It therefore names the file
                        // just written only while outputBaseDir keeps its default.
                        BrowserLauncher.open("file:///" + AppConfig.reportsDir
                                + AppConfig.fileSeparator + reportConfig.getFileBaseName() + ".pdf");
                        break;
                    case JOptionPane.NO_OPTION:
                        break;
                }
            } catch (JRException ex) {
                ex.printStackTrace();
            }
        }
        if (cmd.equals("dataHtmlExport")) {
            try {
                // mit Einstellungen aus Config
                String htmlDir = reportConfig.getOutputBaseDir();
                // Same path scheme as the PDF branch, ending in ".html"; the viewer question and
                // the choice handling also work the same way.
                String destFile = htmlDir + reportConfig.getFileBaseName() + ".html";
                JasperExportManager.exportReportToHtmlFile(filledReport, destFile);

                // Abfrage nach Anzeige des HTML-Exports
                int choice = JOptionPane.showConfirmDialog(this,
                        "HTML-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?",
                        "HTML-Export", JOptionPane.YES_NO_OPTION);
                switch (choice) {
                    case JOptionPane.YES_OPTION:

                        String userDir = System.getProperty("user.dir");
                        BrowserLauncher.open("file:///" + AppConfig.reportsDir
                                + AppConfig.fileSeparator + reportConfig.getFileBaseName() + ".html");
                        break;
                    case JOptionPane.NO_OPTION:
                        break;
                }
            } catch (JRException ex) {
                ex.printStackTrace();
            }
        }
        if (cmd.equals("dataExcelExport")) {
        }
        
        // The final cursor reset for every command that did not return early.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));        
    }

    /**
     * Renders filledReport to HTML in an in-memory StringBuffer, with an empty header, footer and
     * page separator. Image references use the prefix "images" plus the platform file separator,
     * and the images go into a local map. It needs a prior successful fill, and any exception is
     * printed and not rethrown.
     */
    public void exportHtml() {
        StringBuffer sbuffer = new StringBuffer();
        HashMap imagesMap = new HashMap(); 
        HtmlExporter exporter = new HtmlExporter();

        exporter.setParameter(JRExporterParameter.JASPER_PRINT, filledReport);
        exporter.setParameter(JRExporterParameter.OUTPUT_STRING_BUFFER,sbuffer);
        exporter.setParameter(JRHtmlExporterParameter.IMAGES_MAP,imagesMap);
        exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI,"images"+AppConfig.fileSeparator);
        exporter.setParameter(JRHtmlExporterParameter.HTML_HEADER,"");
        exporter.setParameter(JRHtmlExporterParameter.BETWEEN_PAGES_HTML,"");
        exporter.setParameter(JRHtmlExporterParameter.HTML_FOOTER,"");
        try{
            exporter.exportReport();
            int status = 0;
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Writes filledReport as an XLS workbook to the fixed path /reports/test.xls. Because
     * IS_ONE_PAGE_PER_SHEET is false, all pages go onto one sheet. Export errors are printed and
     * not rethrown.
     */
    public void exportXls() {
        JRXlsExporter exporter = new JRXlsExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, filledReport);
        exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, "/reports/test.xls");
        exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
        try {
        exporter.exportReport();    
        }
        catch(JRException ex ) {
            ex.printStackTrace();
        }
    }

    /**
     * Setzt das Anfangsdatum fuer den Zeitraum
     * @param beginDate Anfangsdatum
     */
    public void setStartDate(java.sql.Timestamp beginDate) {
        startDate.setDate(beginDate);
    }

    /**
     * Setzt das Enddatum fuer den Zeitraum
     * @param endDate Enddatum
     */
    public void setEndDate(java.sql.Timestamp endDate) {
        this.endDate.setDate(endDate);
    }

    public ReportRequest getReportConfig() {
        return reportConfig;
    }

    public void setReportConfig(ReportRequest reportConfig) {
        this.reportConfig = reportConfig;
        // Storing the config also refreshes the title and description at once. This is the call
        // that prepares the panel before any toolbar command.
        updateView();
    }

    private void updateView() {
        // Jetzt UI-Elemente mit Werten der uebergebenen Config belegen
        titleLabel.setText(reportConfig.getTitle());
        previewArea.setText(reportConfig.getDescription());
    }

    /**
     * On the first call it creates a non-modal dialog and marks it busy; later calls switch busy
     * on only if it is off. In both cases the dialog is centred on the frame given to setFrame and
     * made visible, so setFrame must have been called first.
     */
    private void showBusy() {
        if (busyDialog instanceof DlgBusyLabel) {
            if (!busyDialog.isBusy()) {
                busyDialog.setBusy(true);
            }
        } else {
            busyDialog = new DlgBusyLabel(null, false);
            busyDialog.setBusy(true);
        }
        busyDialog.centerOnInternalFrame(this.getFrame().getBounds(), this.getFrame());
        busyDialog.setVisible(true);
    }

    /**
     * The instanceof test also rules out null, so calling this before showBusy does nothing. The
     * dialog is disposed, but the field keeps it, and the next showBusy reuses it.
     */
    private void hideBusy() {
        if (busyDialog instanceof DlgBusyLabel) {
            busyDialog.setBusy(false);
            busyDialog.setVisible(false);
            busyDialog.dispose();
        }
    }

    void setFrame(JInternalFrame frame) {
        this.frame = frame;
    }

    public JInternalFrame getFrame() {
        return frame;
    }

    /**
     * instanceof is false for null, so without a worker nothing is scheduled. Otherwise
     * CancelWorkerTask runs cancel(true), which may interrupt the worker, later on the
     * event-dispatch thread.
     */
    public void cancelWorker() {
        if (worker instanceof SwingWorker) {
            SwingUtilities.invokeLater(new CancelWorkerTask(this));
        }
    }
}
