package de.dalridor.bis.report;

import de.dalridor.bis.settings.AppConfig;

import java.util.HashMap;

import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.data.JRMapArrayDataSource;

/**
 * Containerklasse für Berichts-Informationen, bspw. für
 * Anzeige der Vorschau mit UI und Kommunikation mit Druck/Render-Modul
 */
public class ReportRequest {

    private String title = "";
    /**
     * Defaults to four columns, all enabled; the array is stored and returned without copying.
     */
    private boolean[] columnFlags = {true, true, true, true};
    /**
     * Default path prefix that ReportPreviewPanel puts in front of the jasper file name, so it
     * must end with "/".
     */
    private String reportDir = "reports/";
    private String templateDir = "reports/";
    private String jasperFile = "";
    private String fileBaseName = "";
    private String description = "";
    /**
     * Output files are named by direct concatenation with this prefix, so it keeps a trailing "/".
     */
    private String outputBaseDir = AppConfig.reportsDir + "/";
    /**
     * Null until it is set; both a map and a table model or data source can be set on the same
     * request.
     */
    private HashMap parameters = null;
    private TableModel tableModel = null;
    private JRMapArrayDataSource dataSource = null;

    public ReportRequest() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** 
     * Liefert die Flags je Spalte.
     * @return Spalten-Flags
     */
    public boolean[] getColumnFlags() {
        return columnFlags;
    }

    /**
     * Setzt die Flags je Spalte.
     * @param columnFlags Spalten-Flags
     */
    public void setColumnFlags(boolean[] columnFlags) {
        this.columnFlags = columnFlags;
    }

    public String getReportDir() {
        return reportDir;
    }

    public void setReportDir(String reportDir) {
        this.reportDir = reportDir;
    }

    public String getTemplateDir() {
        return templateDir;
    }

    public String getOutputBaseDir() {
        return outputBaseDir;
    }

    public void setTemplateDir(String templateDir) {
        this.templateDir = templateDir;
    }

    public String getJasperFile() {
        return jasperFile;
    }

    public void setJasperFile(String jasperFile) {
        this.jasperFile = jasperFile;
    }

    public String getFileBaseName() {
        return fileBaseName;
    }

    public void setFileBaseName(String fileBaseName) {
        this.fileBaseName = fileBaseName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public HashMap getParameters() {
        return parameters;
    }

    public void setParameters(HashMap parameters) {
        this.parameters = parameters;
    }
    /**
     * Liefert das TableModel der Tabelle, deren Daten
     * ausgegeben werden sollen.
     * @return TableModel
     */
    public TableModel getTableModel() {
        return tableModel;
    }

    /**
     * Setzt das TableModel fuer die Tabelle, deren Daten
     * ausgegeben werden sollen. <br>
     * @param tableModel
     */
    public void setTableModel(TableModel tableModel) {
        this.tableModel = tableModel;
    }

    /**
     * Liefert die Datenquelle (TabellarischeDaten),<br>
     * die fuer die Ausgabe verwendet werden soll
     * @return JRMapArrayDataSource Datenquelle
     */
    public JRMapArrayDataSource getDataSource() {
        return dataSource;
    }

    /**
     * Setzt die Datenquelle (TabellarischeDaten),<br>
     * die fuer die Ausgabe verwendet werden soll
     * @param dataSource Datenquelle
     */
    public void setDataSource(JRMapArrayDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
