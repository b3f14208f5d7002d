package de.dalridor.omUtil;

import java.sql.Timestamp;

/** A period from start to end (both inclusive). */
public class DateRange {
	/**
	 * Neither bound is checked for null or for start not after end.
	 */
	private final Timestamp start;
	private final Timestamp end;

	public DateRange(Timestamp start, Timestamp end) {
		this.start = start;
		this.end = end;
	}

	public Timestamp getStart() {
		return start;
	}

	public Timestamp getEnd() {
		return end;
	}
}
