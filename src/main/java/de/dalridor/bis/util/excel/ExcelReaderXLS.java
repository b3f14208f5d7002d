package de.dalridor.bis.util.excel;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Reads the first sheet of an Excel 97-2003 (.xls) file: a Vector of rows, each a Vector of POI Cells
 * (a missing cell as null, so the column index holds).
 */
public class ExcelReaderXLS implements ExcelReader {

    public Vector readRows(String filename) {
        Vector rows = new Vector();
        // A file that cannot be opened or parsed is only logged, and an empty Vector is returned.
        try (InputStream in = new FileInputStream(filename)) {
            Sheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            // The sheet iterator skips rows that are absent from the file, so list positions can
            // differ from sheet row numbers.
            for (Row row : sheet) {
                Vector cells = new Vector();
                // getLastCellNum is one past the last cell and -1 for a row without cells, which
                // then gives an empty Vector.
                for (int i = 0; i < row.getLastCellNum(); i++) {
                    cells.add(row.getCell(i));
                }
                rows.add(cells);
            }
        } catch (Exception e) {
            Logger.getLogger(ExcelReaderXLS.class.getName()).log(Level.SEVERE, null, e);
        }
        return rows;
    }
}
