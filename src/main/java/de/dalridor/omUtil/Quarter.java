/*
 * Maps the four calendar quarters to their 0-based first and last months, and steps between
 * quarters cyclically in declaration order.
 */
package de.dalridor.omUtil;

/**
 * Diese enumerierte Typliste soll die Benutzung der Quartalsangaben 
 * vereinfachen. Sie verwendet 0-basierte Monatsnummern.
 */
public enum Quarter {
	FIRST(0, 2), SECOND(3, 5), THIRD(6, 8), FOURTH(9, 11);

	private final int startMonth;
	private final int endMonth;

	public static Quarter parseQuarter(String quarterName) {
		// Expects the exact constant name, such as FIRST. Enum.valueOf throws
		// IllegalArgumentException for any other name.
		return Enum.valueOf(Quarter.class, quarterName);
	}

	Quarter(int startMonth, int endMonth) {
		this.startMonth = startMonth;
		this.endMonth = endMonth;
	}

	public int getStartMonth() {
		return this.startMonth;
	}

	public int getEndMonth() {
		return this.endMonth;
	}

	/**
	 * Month 4 (May) falls into SECOND. Every int is covered: negative months yield FIRST and
	 * months above 11 yield FOURTH, so q is never null.
	 */
	public static Quarter ofMonth(int month) {
		Quarter q = null;
		if (month < 3) {
			q = Quarter.FIRST;
		} else if (month > 2 && month < 6) {
			q = Quarter.SECOND;
		} else if (month > 5 && month < 9) {
			q = Quarter.THIRD;
		} else if (month > 8) {
			q = Quarter.FOURTH;
		}
		return q;
	}

	public Quarter previous() {
		Quarter[] quarters = Quarter.values();
		// FIRST has ordinal 0, so it wraps to FOURTH.
		int next = this.ordinal() - 1;
		if (next < 0) {
			next = quarters.length - 1;
		}
		return quarters[next];
	}

	public Quarter next() {
		Quarter[] quarters = Quarter.values();
		int next = this.ordinal() + 1;
		// FOURTH wraps back to FIRST.
		if (next >= quarters.length) {
			next = 0;
		}
		return quarters[next];
	}
}
