/*
 * Builds a one-row workbook in each of the two Excel formats and writes it to a temp file. It then
 * checks that the reader chosen by the extension returns the same cells for both. read creates the
 * data and reads it back, and check holds the one expected layout that both tests share.
 */
package de.dalridor.bis.util.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Import: the reader picked by file extension returns the first sheet's rows as POI cells,
 * a gap handed over as null (WpImportBuilder reads a missing instrument cell so).
 */
public class ExcelReaderTest {

    /**
     * Cell 1 is left out so that check can see the gap as null. The second sheet gets a row too,
     * and check's count of one row shows that only the first sheet is returned.
     */
    private static Vector read(Workbook wb, String ext) throws Exception {
        Row row = wb.createSheet("Import").createRow(0);
        row.createCell(0).setCellValue("4711");
        row.createCell(2).setCellValue(12.5);
        wb.createSheet("Zweites").createRow(0).createCell(0).setCellValue("x");
        File f = File.createTempFile("import", "." + ext);
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            wb.write(out);
        }
        return new ExcelReaderFactory().createReader(ext.toUpperCase()).readRows(f.getPath());
    }

    private static void check(Vector rows) {
        assertEquals(1, rows.size());
        Vector cells = (Vector) rows.get(0);
        assertEquals(3, cells.size());
        assertEquals("4711", ((Cell) cells.get(0)).getRichStringCellValue().getString());
        assertNull(cells.get(1));
        assertEquals(12.5, ((Cell) cells.get(2)).getNumericCellValue(), 0.0);
    }

    @Test
    public void readsXls() throws Exception {
        check(read(new HSSFWorkbook(), "xls"));
    }

    @Test
    public void readsXlsx() throws Exception {
        check(read(new XSSFWorkbook(), "xlsx"));
    }
}
