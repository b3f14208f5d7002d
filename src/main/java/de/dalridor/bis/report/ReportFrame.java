/*
 * Hosts a ReportPanel2 in an internal frame. Depending on the constructor used, it turns a report
 * file name plus a parameter map, a TableModel or a JRMapArrayDataSource into a ReportRequest and
 * hands that request to the panel. Each setup method accepts only the file names it knows,
 * compared without regard to case, fills in title, file, output base name, description and data,
 * and throws UnsupportedOperationException for any other name. Table and data-source reports
 * receive a map holding only the application connection, while map reports keep the caller's map
 * unchanged.
 */
package de.dalridor.bis.report;

import de.dalridor.bis.settings.AppConfig2;

import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.data.JRMapArrayDataSource;

/**
 * Dieses JInternalFrame dient der Anzeige der Druckausgabe bzw.
 * der Vorschau im Programm.
 */
public class ReportFrame extends javax.swing.JInternalFrame {

    private ReportPanel2 reportPanel;

    /**
     * Creates new form ReportFrame
     */
    public ReportFrame() {
        initComponents();
        // The no-argument form gives the panel no report model; only the frame reference is set.
        reportPanel.setFrame(this);
    }
    /**
     * Creates new form ReportFrame mit Uebergabe des Namens eines Berichts
     * bzw. der JasperReport-Datei und einer HashMap mit benoetigten Parametern.
     */
    public ReportFrame(String reportName, HashMap reportParams) {
        initComponents();
        // Setup runs before setFrame. If the name is unknown, the exception leaves the constructor
        // and setFrame is never reached; the same holds for the other two constructors.
        setupMapReport(reportName, reportParams);
        reportPanel.setFrame(this);
    }

    /**
     * Creates new form ReportFrame mit Uebergabe des Namens eines Berichts
     * bzw. der JasperReport-Datei und eines TableModels, bspw. aus JTable.
     */
    public ReportFrame(String reportName, TableModel tableModel) {
        initComponents();
        setupTableReport(reportName, tableModel);
        reportPanel.setFrame(this);
    }

    /**
     * Creates new form ReportFrame mit Uebergabe des Namens eines Berichts
     * bzw. der JasperReport-Datei und einer Datenquelle.
     */
    public ReportFrame(String reportName, JRMapArrayDataSource dataSource) {
        initComponents();
        setupDataSourceReport(reportName, dataSource);
        reportPanel.setFrame(this);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        reportPanel = new de.dalridor.bis.report.ReportPanel2();

        setTitle("Ausgabe");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel is pinned to the right edge at a fixed preferred width of 400, and a flexible
        // leading gap absorbs any extra width. Vertically the panel fills the frame from 236
        // upward.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(reportPanel, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(reportPanel, GroupLayout.DEFAULT_SIZE, 236, Short.MAX_VALUE)
        );
        pack();
    }

    /**
     * Picks the report by name. For example, "TradeRev.JASPER" matches the first branch because of
     * equalsIgnoreCase, while setJasperFile stores the name exactly as passed. The caller's map
     * becomes the request parameters unchanged, so no connection entry is added here.
     */
    private void setupMapReport(String reportName, HashMap reportParams) {

        ReportRequest reportRequest = new ReportRequest();
        if (reportName.equalsIgnoreCase("tradeRev.jasper")) {
            reportRequest.setTitle("Nachbetrachtung");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("nachbetrachtung");
            reportRequest.setDescription("Ausgabe von Nachbetrachtung mit"
                    + " Einstieg- und Ausstiegstransaktion,"
                    + " sowie Kommentaren und Charts,"
                    + " sofern diese im Rahmen der Nachbetrachtung hinzugefügt wurden.");
            reportRequest.setParameters(reportParams);
            reportPanel.setReportModel(reportRequest);
        } else if (reportName.equalsIgnoreCase("notiz.jasper")) {
            reportRequest.setTitle("Notiz/Liste");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("notiz-liste");
            reportRequest.setDescription("Ausgabe von Notiz bzw. Liste.");
            reportRequest.setParameters(reportParams);
            reportPanel.setReportModel(reportRequest);
        } else if (reportName.equalsIgnoreCase("tradingplan.jasper")) {
            reportRequest.setTitle("Tradingplan");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("tradingplan");
            reportRequest.setDescription("Ausgabe von Tradingplan");
            reportRequest.setParameters(reportParams);
            reportPanel.setReportModel(reportRequest);
        } else if (reportName.equalsIgnoreCase("strategieplanung.jasper")) {
            reportRequest.setTitle("Strategische Planung");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("strategieplanung");
            reportRequest.setDescription("Ausgabe von strategischer Planung");
            reportRequest.setParameters(reportParams);
            reportPanel.setReportModel(reportRequest);
        } else if (reportName.equalsIgnoreCase("positionsplanung.jasper")) {
            reportRequest.setTitle("Positions-Planung");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("positionsplanung");
            reportRequest.setDescription("Ausgabe von Positions-Planung");
            reportRequest.setParameters(reportParams);
            reportPanel.setReportModel(reportRequest);
        } else {
            // An unknown name stops here before setReportModel is called, so the panel receives no
            // model from this method.
            throw new UnsupportedOperationException("Falscher Druckvorlagenname!");
        }
    }

    /**
     * Besides the TableModel, each accepted table report gets its parameters from
     * createConnectionParams.
     */
    private void setupTableReport(String reportName, TableModel tableModel) {

        ReportRequest reportRequest = new ReportRequest();
        if (reportName.equalsIgnoreCase("massnahmen.jasper")) {
            reportRequest.setTitle("Maßnahmen-Liste");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("maßnahmenliste");
            reportRequest.setDescription("Ausgabe einer Maßnahmen-Liste");
            reportRequest.setTableModel(tableModel);
            reportRequest.setParameters(createConnectionParams());
            reportPanel.setReportModel(reportRequest);
        } else if (reportName.equalsIgnoreCase("ziele.jasper")) {
            reportRequest.setTitle("Ziel-Liste");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("zielliste");
            reportRequest.setDescription("Ausgabe einer Ziel-Liste");
            reportRequest.setTableModel(tableModel);
            reportRequest.setParameters(createConnectionParams());
            reportPanel.setReportModel(reportRequest);
        } else if (reportName.equalsIgnoreCase("tradeTable.jasper")) {
            // Only the three table-export reports call setExcelVisible(true). massnahmen and ziele
            // leave that setting as the panel already has it.
            reportPanel.setExcelVisible(true);
            reportRequest.setTitle("Realisierte Positionen");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("realisiertePositionen");
            reportRequest.setDescription("Ausgabe bzw. Export der in der Tabelle"
                    + " angezeigten realisierten Positionen");
            reportRequest.setTableModel(tableModel);
            reportRequest.setParameters(createConnectionParams());
            reportPanel.setReportModel(reportRequest);
        } else if (reportName.equalsIgnoreCase("offPosTable.jasper")) {
            reportPanel.setExcelVisible(true);
            reportRequest.setTitle("Offene Positionen");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("offenePositionen");
            reportRequest.setDescription("Ausgabe bzw. Export der in der Tabelle"
                    + " angezeigten offenen Positionen");
            reportRequest.setTableModel(tableModel);
            reportRequest.setParameters(createConnectionParams());
            reportPanel.setReportModel(reportRequest);
        } else if (reportName.equalsIgnoreCase("transactionTable.jasper")) {
            reportPanel.setExcelVisible(true);
            reportRequest.setTitle("Transaktionen");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("transaktionen");
            reportRequest.setDescription("Ausgabe bzw. Export der in der Tabelle"
                    + " angezeigten Transaktionen");
            reportRequest.setTableModel(tableModel);
            reportRequest.setParameters(createConnectionParams());
            reportPanel.setReportModel(reportRequest);
        } else {
            throw new UnsupportedOperationException("Falscher Druckvorlagenname!");
        }
    }

    /**
     * ziele.jasper is the only accepted name here. The table variant knows the same name, so that
     * report can be built either from a TableModel or from a map-array data source.
     */
    private void setupDataSourceReport(String reportName, JRMapArrayDataSource reportData) {

        ReportRequest reportRequest = new ReportRequest();
        if (reportName.equalsIgnoreCase("ziele.jasper")) {
            reportRequest.setTitle("Ziel-Liste");
            reportRequest.setJasperFile(reportName);
            reportRequest.setFileBaseName("zielliste");
            reportRequest.setDescription("Ausgabe einer Ziel-Liste");
            reportRequest.setDataSource(reportData);
            reportRequest.setParameters(createConnectionParams());
            reportPanel.setReportModel(reportRequest);
        } else {
            throw new UnsupportedOperationException("Falscher Druckvorlagenname!");
        }
    }


    /**
     * Creates a new raw HashMap on each call, holding the AppConfig2 singleton's connection under
     * the key appConnection. Because the map is new each time, separate requests never share one
     * parameter map.
     */
    private HashMap createConnectionParams() {
        HashMap jrParams = new HashMap();
        jrParams.put("appConnection",
                AppConfig2.getInstance().getOmConnection());
        return jrParams;
    }



}
