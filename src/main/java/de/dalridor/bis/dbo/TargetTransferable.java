/*
 * Mutable bean for a tree node, holding six int codes, a count, three texts, five timestamps and a
 * ratio. Most fields have both a getter and a setter; count, validTo and modifiedAt have setters
 * only.
 */
package de.dalridor.bis.dbo;

import java.sql.Timestamp;

/** Ziel (Tabelle ZIELE) als Knoten im Zielbaum. */
public class TargetTransferable {
	/**
	 * unitNo alone starts at -1. Every other int and the ratio start at 0, and the strings and
	 * timestamps start null. As long as callers assign only values of 0 or more, -1 marks a node
	 * whose unitNo was never set.
	 */
	private int unitNo = -1;
	private int rowNo;
	private int levelNo;
	private int rankNo;
	private int codeNo;
	private int flags;
	private int count;
	private String title;
	private String remark;
	private String label;
	private Timestamp startTime;
	private Timestamp endTime;
	private Timestamp validFrom;
	private Timestamp validTo;
	private Timestamp modifiedAt;
	/**
	 * The ratio starts at 0.0 and is stored exactly as it is set.
	 */
	private double ratio;

	public int getUnitNo() {
		return unitNo;
	}

	public void setUnitNo(int unitNo) {
		this.unitNo = unitNo;
	}

	public int getRowNo() {
		return rowNo;
	}

	public void setRowNo(int rowNo) {
		this.rowNo = rowNo;
	}

	public int getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}

	public int getRankNo() {
		return rankNo;
	}

	public void setRankNo(int rankNo) {
		this.rankNo = rankNo;
	}

	public int getCodeNo() {
		return codeNo;
	}

	public void setCodeNo(int codeNo) {
		this.codeNo = codeNo;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Timestamp getStartTime() {
		return startTime;
	}

	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}

	public Timestamp getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(Timestamp validFrom) {
		this.validFrom = validFrom;
	}

	public void setValidTo(Timestamp validTo) {
		this.validTo = validTo;
	}

	public void setModifiedAt(Timestamp modifiedAt) {
		this.modifiedAt = modifiedAt;
	}

	public double getRatio() {
		return ratio;
	}

	public void setRatio(double ratio) {
		this.ratio = ratio;
	}
}
