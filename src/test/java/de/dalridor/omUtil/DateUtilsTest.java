/*
 * Checks DateUtils period arithmetic and grouping keys on a fixed Wednesday against midnight
 * timestamps built by day.
 */
package de.dalridor.omUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Timestamp;

import org.junit.Test;

public class DateUtilsTest {
	/**
	 * Mid-week on purpose: the week start lies two days back on Monday and the week end four days
	 * on, on Sunday.
	 */
	private static final Timestamp WED = Timestamp.valueOf("2024-05-15 00:00:00");

	private static Timestamp day(String s) {
		return Timestamp.valueOf(s + " 00:00:00");
	}

	@Test
	public void periods() {
		assertEquals(day("2024-05-13"), DateUtils.startOfWeek(WED));
		assertEquals(day("2024-05-19"), DateUtils.sundayOfWeek(WED));
		// A Sunday maps to itself, so weeks run Monday to Sunday.
		assertEquals(day("2024-05-19"), DateUtils.sundayOfWeek(day("2024-05-19")));
		assertEquals(day("2024-02-29"), DateUtils.endOfMonth(day("2024-02-10")));
		assertEquals(day("2024-01-01"), DateUtils.startOfYear(WED));
		assertEquals(day("2024-12-31"), DateUtils.endOfYear(WED));
		// Three months later lands in the third quarter, whose bounds run from its first day to
		// its last.
		DateRange q = DateUtils.getPeriodBounds(DateUtils.addMonths(WED, 3));
		assertEquals(day("2024-07-01"), q.getStart());
		assertEquals(day("2024-09-30"), q.getEnd());
		assertEquals(day("2024-03-31"), DateUtils.getPeriodBounds(day("2024-03-31")).getEnd());
	}

	@Test
	public void groupingKeysAndParsing() {
		assertEquals("2024-W20", DateUtils.formatTimestamp(WED, 1));
		assertEquals("2024-Q2", DateUtils.formatTimestamp(WED, 3));
		assertEquals("2024-05", DateUtils.formatTimestamp(WED, 2));
		assertEquals(day("2028-12-31"), new Timestamp(DateUtils.parseDate("31.12.2028").getTime()));
		// An impossible day yields null instead of rolling over into the next month.
		assertNull(DateUtils.parseDate("31.02.2028"));
	}
}
