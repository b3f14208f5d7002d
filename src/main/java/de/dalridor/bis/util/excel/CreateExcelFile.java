/*
 * Builds .xls workbooks in memory with Apache POI's HSSF classes and then writes them to a file.
 * writeExcel puts the column names in sheet row 0 and each row vector in the rows below, storing
 * every cell as its string form. main and writeSampleFile write the fixed 4 by 4 string table from
 * createSampleData to a path under C:. Both writers fill the whole sheet before opening the output
 * stream, and they log write exceptions rather than throw them.
 */
package de.dalridor.bis.util.excel;

import de.dalridor.bis.settings.AppConfig;

import java.io.FileOutputStream;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class CreateExcelFile {

	// Writes a header row followed by the given rows into a new .xls file
	public static boolean writeExcel(Vector columnNameList, Vector rowdata, String newExcelFileName) {

		// Create a Workbook
		HSSFWorkbook workbook = new HSSFWorkbook();

		// Create a Sheet
		HSSFSheet sheet = workbook.createSheet();

		HSSFRow row = null;
		HSSFCell cell = null;

		// The bound is inclusive because sheet row 0 is the header, so sheet row i holds rowdata
		// element i-1. With three data vectors, sheet rows 0 to 3 are created.
		for(int i=0; i<=rowdata.size(); i++) {
			Vector line;

			row = sheet.createRow(i);

			if(i==0) {
				for(int j=0; j<columnNameList.size(); j++) {
					cell = row.createCell(j);
					String cellValue = "";
					// instanceof is false for null, so null column names become empty cells.
					if(columnNameList.get(j) instanceof Object) {
						cellValue = columnNameList.get(j).toString();
					}
					cell.setCellValue(cellValue);
				}
			}
			else {
				// Each data row gets exactly as many cells as there are column names, so every row
				// vector needs at least that many entries. Extra entries are ignored.
				for(int j=0; j<columnNameList.size(); j++) {
					cell = row.createCell(j);
					// Every element of rowdata must be a Vector for this cast to succeed.
					line = (Vector) rowdata.get(i-1);
					String cellValue = "";
					// A null entry fails this test and is written as an empty string.
					if(line.get(j) instanceof Object) {
						cellValue = line.get(j).toString();
					}
					cell.setCellValue(cellValue);
				}
			}			
		}

		
		
		// Write the output to a file
		FileOutputStream fileOut;
		// Write failures are logged, not thrown; the result tells the caller whether the file
		// was written.
		try {
			fileOut = new FileOutputStream(newExcelFileName);
			workbook.write(fileOut);
			fileOut.close();
		} catch (Exception e) {
			Logger.getLogger(CreateExcelFile.class.getName()).log(
					Level.SEVERE, null, e);
			// Any exception from opening, writing or closing the stream ends up here.
			return false;
		}
		return true;
	}

	public static void main(String[] args) {
		
		String excelFileName = "C:" + AppConfig.fileSeparator + "temp" + AppConfig.fileSeparator + "testExcelExport.xls";
		writeSampleFile(excelFileName);


	}
	
	
	private  static void writeSampleFile(String newExcelFileName) {

		
		String rowdata[][] = createSampleData();
		
		// Create a Workbook
		HSSFWorkbook workbook = new HSSFWorkbook();

		// Create a Sheet
		HSSFSheet sheet = workbook.createSheet();

		HSSFRow row = null;
		HSSFCell cell = null;

		// rowdata[0].length is the column count, 4. It equals the row count only because the
		// sample table is square.
		for(int i=0; i<rowdata[0].length; i++) {
			row = sheet.createRow(i);
			for(int j=0; j<4; j++) {
				cell = row.createCell(j);
				cell.setCellValue(rowdata[i][j]);
			}			
		}


		// Write the output to a file
		FileOutputStream fileOut;
		try {
			fileOut = new FileOutputStream(newExcelFileName);
			workbook.write(fileOut);
			fileOut.close();
		} catch (Exception e) {
			Logger.getLogger(CreateExcelFile.class.getName()).log(
					Level.SEVERE, null, e);
		}
	}

	public static String[][] createSampleData() {
		// Row 0 holds the column headings and rows 1 to 3 hold the people.
		String rowdata[][] = new String[4][4];
		rowdata[0][0] = "Vorname";
		rowdata[0][1] = "Nachnahme";
		rowdata[0][2] = "Telefon";
		rowdata[0][3] = "Land";

		rowdata[1][0] = "Herbert";
		rowdata[1][1] = "Meier";
		rowdata[1][2] = "999";
		rowdata[1][3] = "Deutschland";
		
		rowdata[2][0] = "Karl";
		rowdata[2][1] = "Petersen";
		rowdata[2][2] = "111";
		rowdata[2][3] = "Spanien";
		
		rowdata[3][0] = "Norbert";
		rowdata[3][1] = "Bauer";
		rowdata[3][2] = "888";
		rowdata[3][3] = "Schweiz";
		return rowdata;
	}
}
