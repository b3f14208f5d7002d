/*
 * Bean of a row number, a label, five Double statistics (maximum, minimum, average, total and
 * median), a note, a sort order and a code. The boxed types let each number stay null until it is
 * set.
 */
package de.dalridor.bis.dbo;

/** Sollwert (Tabelle SOLL). */
public class ReportRow {
	private Integer rowNumber;
	private String label;
	private Double maximum;
	private Double minimum;
	private Double average;
	private Double total;
	private Double median;
	private String note;
	private Integer sortOrder;
	/**
	 * code starts as "" and setCode maps null to "", so getCode never returns null, unlike every
	 * other getter here.
	 */
	private String code = "";

	public Integer getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(Integer rowNumber) {
		this.rowNumber = rowNumber;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Double getMaximum() {
		return maximum;
	}

	public void setMaximum(Double maximum) {
		this.maximum = maximum;
	}

	public Double getMinimum() {
		return minimum;
	}

	public void setMinimum(Double minimum) {
		this.minimum = minimum;
	}

	public Double getAverage() {
		return average;
	}

	public void setAverage(Double average) {
		this.average = average;
	}

	public Double getTotal() {
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	public Double getMedian() {
		return median;
	}

	public void setMedian(Double median) {
		this.median = median;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		// For example, setCode(null) followed by getCode() returns "", so callers can compare or
		// concatenate the value without a null check.
		this.code = code == null ? "" : code;
	}
}
