/*
 * Holds seven values: three row, column and rank counts, a weight, a count and a start and end
 * timestamp. Only rowCount has a getter; the others have setters alone. The numbers start at zero
 * and the timestamps at null.
 */
package de.dalridor.bis.dbo;

import java.sql.Timestamp;

/** Referenz einer Transaktion auf eine Depotposition (Tabelle REFERENZEN). */
public class Measurement {
	private int rowCount;
	private int columnCount;
	private int rank;
	private double weight;
	private int count;
	private Timestamp startDate;
	private Timestamp endDate;

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setStartDate(Timestamp startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
	}
}
