/*
 * Shows a report's title and description above a toolbar and, when the toolbar reports an action,
 * fills the Jasper report and then previews, prints or exports it. The toolbar publishes each
 * button press as a property change, which ReportPanelListener2 hands to handleAction on this
 * panel. A ReportRequest must be set through setReportModel before any fill action, because
 * handleAction reads the file path, parameters, data source and output names from it. The filled
 * JasperPrint is kept in the print field and read by the export steps; the frame must be set for
 * the busy label to center on it.
 */
package de.dalridor.bis.report;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.omUtil.BrowserLauncher;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DlgBusyLabel;
import de.dalridor.ui.InteractiveTextArea;

import java.awt.Cursor;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapArrayDataSource;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Klasse bietet Funktionen, um einen Jasper Report aufzurufen:
 * Vorschau, Druck sowie PDF-, HTML- und Excel-Export.
 */
public class ReportPanel2 extends JPanel
{

    /**
     * Supplies title, description, report location, parameters, data source and output file names;
     * it is null until setReportModel is called, and every fill action dereferences it.
     */
    private ReportRequest reportModel = null;
    /**
     * Created lazily by showBusyLabel and reused on later calls.
     */
    DlgBusyLabel busyLabel = null;
    /**
     * Replaced with the model's parameters at the start of every fill, so a map passed to
     * setParameters is not the one used for the next fill.
     */
    private HashMap parameters = null;
    JasperReport report;
    /**
     * Result of the last successful fill; the export methods and the preview, print and export
     * actions read it.
     */
    JasperPrint print;
    private JInternalFrame frame;
    /**
     * Cancelled through cancelWorker when it is not null.
     */
    SwingWorker worker = null;

    /** Erzeugt neuen Report-Panel. */
    public ReportPanel2()
    {
        initComponents();
        // HTML and Excel export buttons start hidden; setExcelVisible can show the Excel one
        // again, while the HTML one has no switch on this panel.
        toolbar.setHtmlExportVisible(false);
        toolbar.setExcelExportVisible(false);
    }

    private void initComponents()
    {
        toolbar = new ReportToolbar();
        titleLabel = new CustomLabel();
        scrollPane = new JScrollPane();
        textArea = new InteractiveTextArea();

        // Routes each toolbar action, published as a property change, into handleAction.
        toolbar.addPropertyChangeListener(new ReportPanelListener2(this));
        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setText("\ufffdberschrift");
        titleLabel.setFont(new Font("Tahoma", 1, 14));
        textArea.setColumns(20);
        textArea.setLineWrap(true);
        textArea.setRows(5);
        textArea.setWrapStyleWord(true);
        scrollPane.setViewportView(textArea);

        GroupLayout layout = new GroupLayout(this);
	this.setLayout(layout);
	layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(24, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(scrollPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                            .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE))
                        .addGap(20, 20, 20))))
        );
	layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 55, Short.MAX_VALUE)
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(toolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    private CustomLabel titleLabel;
    private ReportToolbar toolbar;
    private InteractiveTextArea textArea;
    private JScrollPane scrollPane;

    /**
     * Reagiere eine Anfrage von Prop Change Event: 
     * Die Werte sind preview, print, dataPdfExport, dataHtmlExport, dataExcelExport, dataClose.
     *
     * @param evt PropertyChangeEvent
     */
    void handleAction(PropertyChangeEvent evt)
    {
        // The new value is the action name set by the toolbar; a null new value would throw here.
        String action = evt.getNewValue().toString();

        String filename = "";

        // Closes the desktop pane's currently selected internal frame, which need not be the one
        // holding this panel; a veto is only logged.
        if (action.equals("dataClose")){
            try {
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            } catch (PropertyVetoException ex) {
		Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Uncaught exception", ex);
            }
        }

        // All five output actions first fill the report afresh, so each press re-runs the query or
        // re-reads the data source with the model's current parameters.
        if (action.equals("preview") || action.equals("print") ||
                action.equals("dataPdfExport") ||
                action.equals("dataHtmlExport") ||
                action.equals("dataExcelExport")) {
            try {
                parameters = reportModel.getParameters();

                // Plain concatenation inserts no separator, so the report directory must end with
                // one; for example "reports/" with "etb.jasper" gives "reports/etb.jasper".
                String filePath = reportModel.getReportDir() + reportModel.getJasperFile();

                setCursor(new Cursor(Cursor.WAIT_CURSOR));

                // The data source is chosen in order: a non-null table model wins, then a
                // JRMapArrayDataSource, and only when both are absent does the report query run
                // over the application's database connection. The instanceof tests also serve as
                // the null checks.
                if (reportModel.getTableModel() instanceof TableModel) {
                    print = JasperFillManager.fillReport(filePath, parameters,
                            new JRTableModelDataSource(reportModel.getTableModel()));
                } else if (this.reportModel.getDataSource() instanceof JRMapArrayDataSource) {
                    print = JasperFillManager.fillReport(filePath, parameters, this.reportModel.getDataSource());
                } else {

                    print = JasperFillManager.fillReport(filePath, parameters, AppConfig2.getInstance().getOmConnection());
                }
            } catch (JRException e) {
                Logger.getLogger(ReportPanel2.class.getName()).log(Level.SEVERE, null, e);
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
        }

        if (action.equals("preview")) {
            // The false flag keeps closing the viewer window from exiting the application.
            JasperViewer.viewReport(print, false);
        }

        if (action.equals("print")) {
            try {

                // The true flag shows the print dialog before printing.
                JasperPrintManager.printReport(print, true);
            } catch (JRException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
            }
            // After printing, or after a logged print failure, the selected desktop frame is
            // closed.
            try {
                AppConfig2.getInstance().getDesktopPane().getSelectedFrame().setClosed(true);
            } catch (PropertyVetoException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.INFO, "Uncaught exception", ex);
            }
        }

        if (action.equals("dataPdfExport")) {
            try {
                // Written to the model's output directory plus base name, again joined without a
                // separator; for example base name "bewertung" gives "bewertung.pdf" in that
                // directory.
                filename = reportModel.getOutputBaseDir() +
                        reportModel.getFileBaseName() + ".pdf";

                JasperExportManager.exportReportToPdfFile(
                        print, filename);
                int result = JOptionPane.showConfirmDialog(this,
                        "PDF-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?", "PDF-Export",
                        JOptionPane.YES_NO_OPTION);
                // Only a yes answer opens the file; answering no or closing the dialog leaves it
                // as written.
                switch (result) {
                    case JOptionPane.YES_OPTION:
                        String rp = System.getProperty("user.dir");
                        // The file offered for viewing is built from AppConfig.reportsDir and the
                        // file separator, not from the output directory used to write it, so the
                        // two must name the same place for the viewer to find the file.
                        String url = "file:///" + AppConfig.reportsDir +
                                AppConfig.fileSeparator + reportModel.getFileBaseName() +
                                ".pdf";
                        BrowserLauncher.open(url);
                        break;
                }
            } catch (JRException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
            }
        }

        if (action.equals("dataHtmlExport")) {
            try {
                filename = reportModel.getOutputBaseDir() + reportModel.getFileBaseName() + ".html";

                JasperExportManager.exportReportToHtmlFile(
                        print, filename);
                int result = JOptionPane.showConfirmDialog(this,
                        "HTML-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?", "HTML-Export",
                        JOptionPane.YES_NO_OPTION);
                switch (result) {
                    case JOptionPane.YES_OPTION:
                        String rp = System.getProperty("user.dir");
                        String url = "file:///" + AppConfig.reportsDir +
                                AppConfig.fileSeparator + reportModel.getFileBaseName() + ".html";
                        BrowserLauncher.open(url);
                        break;
                }
            } catch (JRException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
            }
        }

        if (action.equals("dataExcelExport")) {
            // Exports all pages into one sheet, drops empty space between rows, leaves cell
            // backgrounds unset and stores numbers as typed cells rather than text.
            filename = reportModel.getOutputBaseDir() + reportModel.getFileBaseName() + ".xls";
            JRXlsExporter exporter = new JRXlsExporter();
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
            exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, filename);
            exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET,
                    Boolean.FALSE);
            exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
            exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
            exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);

            try {
                exporter.exportReport();
                int result = JOptionPane.showConfirmDialog(this,
                        "Excel-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?", "Excel-Export",
                        JOptionPane.YES_NO_OPTION);
                switch (result) {
                    case JOptionPane.YES_OPTION:
                        String rp = System.getProperty("user.dir");
                        String url = "file:///" + AppConfig.reportsDir +
                                AppConfig.fileSeparator + reportModel.getFileBaseName() + ".xls";
                        BrowserLauncher.open(url);
                        break;
                }
            } catch (JRException ex) {
                Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", ex);
            }
        }

        // Restores the normal cursor for every action, including names that match no branch.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Exports the current print into an in-memory HTML buffer, collecting images in a map and
     * referring to them under a relative images folder. The print must already have been filled by
     * a preview, print or export action.
     */
    public void exportHtml()
    {
        StringBuffer sb = new StringBuffer();
        HashMap imagesMap = new HashMap<>();

        HtmlExporter exporter = new HtmlExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
        exporter.setParameter(JRExporterParameter.OUTPUT_STRING_BUFFER, sb);
        exporter.setParameter(JRHtmlExporterParameter.IMAGES_MAP, imagesMap);
        exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI,
                "images" + AppConfig.fileSeparator);

        // Empty header, page separator and footer leave only the report markup itself in the
        // buffer.
        exporter.setParameter(JRHtmlExporterParameter.HTML_HEADER, "");

        exporter.setParameter(JRHtmlExporterParameter.BETWEEN_PAGES_HTML, "");

        exporter.setParameter(JRHtmlExporterParameter.HTML_FOOTER, "");

        // Any exception, not only JRException, is logged and swallowed.
        try {
            exporter.exportReport();
            int i = 0;
        } catch (Exception e) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", e);
        }
    }

    /**
     * Excel-Export nach /reports/test.xls.
     */
    public void exportXls()
    {
        // Writes the current print to a fixed path with every page on one sheet, using none of the
        // cell options set in handleAction's Excel branch.
        JRXlsExporter exporter = new JRXlsExporter();

        // set the exports parameters
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
        exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME,
                "/reports/test.xls");
        exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET,
                Boolean.FALSE);

        try {
            exporter.exportReport();
        } catch (JRException e) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, "Uncaught exception", e);
        }
    }

    /**
     * @return the reportModel
     */
    public ReportRequest getReportModel()
    {
        return reportModel;
    }

    /**
     * @param reportModel the reportModel to set
     */
    public void setReportModel(ReportRequest reportModel)
    {
        // Setting the model also updates the title label and description; a null model throws in
        // refreshText.
        this.reportModel = reportModel;

        refreshText();
    }

    private void refreshText()
    {
        titleLabel.setText(reportModel.getTitle());
        textArea.setText(reportModel.getDescription());
    }

    /**
     * @return the parameters
     */
    public HashMap getParameters()
    {
        // Returns the map set through setParameters or taken from the model during the last fill.
        return parameters;
    }

    private void showBusyLabel()
    {
        // Reuses an existing busy dialog, switching it to busy only if it is not already busy;
        // otherwise it creates a new one.
        if (this.busyLabel instanceof DlgBusyLabel) {
            if (!this.busyLabel.isBusy()) {
                this.busyLabel.setBusy(true);
            }
        } else {
            this.busyLabel = new DlgBusyLabel(null, false);
            this.busyLabel.setBusy(true);
        }
        // Needs the frame set through setFrame, since its bounds are used to center the dialog.
        busyLabel.centerOnInternalFrame(getFrame().getBounds(), getFrame());
        busyLabel.setVisible(true);
    }

    private void hideBusyLabel()
    {
        // Disposes the dialog but keeps the reference, so the next showBusyLabel reuses this
        // instance.
        if (this.busyLabel instanceof DlgBusyLabel) {
            this.busyLabel.setBusy(false);
            this.busyLabel.setVisible(false);
            this.busyLabel.dispose();
        }
    }

    /**
     * @return the frame
     */
    public JInternalFrame getFrame()
    {
        return frame;
    }

    /**
     * @param frame the frame to set
     */
    public void setFrame(JInternalFrame frame)
    {
        this.frame = frame;
    }

    /**
     * @param parameters the parameters to set
     */
    public void setParameters(HashMap parameters)
    {
        this.parameters = parameters;
    }

    /**
     * Break the Worker-Thread.
     */
    public void cancelWorker()
    {
        // Does nothing while no worker is set; otherwise the cancel is queued to the event thread
        // through CancelWorkerTask2 rather than done directly.
        if (worker instanceof SwingWorker) {
            SwingUtilities.invokeLater(new CancelWorkerTask2(this));
        }
    }

    public void setExcelVisible(boolean excelVisible)
    {
        // Shows or hides the toolbar's Excel export button.
        this.toolbar.setExcelExportVisible(excelVisible);
    }
}
