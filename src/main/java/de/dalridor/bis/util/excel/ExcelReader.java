/*
 * Contract for reading an Excel file's rows into a Vector.
 */
package de.dalridor.bis.util.excel;

import java.util.Vector;

public interface ExcelReader {
	public Vector readRows(String filename);
}
