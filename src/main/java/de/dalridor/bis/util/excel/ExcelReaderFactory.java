/*
 * Chooses an ExcelReader implementation from a format name.
 */
package de.dalridor.bis.util.excel;

public class ExcelReaderFactory {
    public ExcelReader createReader(String filename) {
        ExcelReader excelReader = null;

        // The whole argument must equal XLS or XLSX, ignoring case. For example "report.xls"
        // returns null, as does any other value.
        if (filename.equalsIgnoreCase("XLS")) {
            excelReader = new ExcelReaderXLS();
        } else if (filename.equalsIgnoreCase("XLSX")) {
            excelReader = new ExcelReaderXLSX();
        } 

        return excelReader;
    }
}
