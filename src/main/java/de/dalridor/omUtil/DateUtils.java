package de.dalridor.omUtil;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Period arithmetic for the period filter and the charts. Weeks run Monday to Sunday; start
 * dates keep the time of day of the given date, end-of-period dates too.
 */
public final class DateUtils {

	private DateUtils() {
	}

	private static Calendar calendar(Date d) {
		Calendar c = Calendar.getInstance();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		// Monday first and at least 4 days in week 1, so week 1 holds the year's first Thursday,
		// as in the "2024-W10" keys.
		c.setMinimalDaysInFirstWeek(4);
		c.setTime(d);
		return c;
	}

	private static Timestamp add(Date d, int field, int amount) {
		Calendar c = calendar(d);
		c.add(field, amount);
		return new Timestamp(c.getTimeInMillis());
	}

	static Timestamp atTime(Date d, int hour, int minute, int second, int millis) {
		Calendar c = calendar(d);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, millis);
		return new Timestamp(c.getTimeInMillis());
	}

	public static Timestamp addDays(Date d, int days) {
		return add(d, Calendar.DAY_OF_MONTH, days);
	}

	public static Timestamp addWeeks(Date d, int weeks) {
		return add(d, Calendar.WEEK_OF_YEAR, weeks);
	}

	public static Timestamp addMonths(Date d, int months) {
		return add(d, Calendar.MONTH, months);
	}

	public static Timestamp addYears(Date d, int years) {
		return add(d, Calendar.YEAR, years);
	}

	/** Monday of the date's week. */
	public static Timestamp startOfWeek(Date d) {
		Calendar c = calendar(d);
		// Monday is the first day, so this stays in the same week: a Sunday moves back six days,
		// not forward one.
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return new Timestamp(c.getTimeInMillis());
	}

	/** Sunday of the date's week. */
	public static Timestamp sundayOfWeek(Date d) {
		// Monday plus six days; the time of day is kept.
		return addDays(startOfWeek(d), 6);
	}

	public static Timestamp startOfMonth(Date d) {
		Calendar c = calendar(d);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return new Timestamp(c.getTimeInMillis());
	}

	public static Timestamp endOfMonth(Date d) {
		Calendar c = calendar(d);
		// The month's real length, e.g. 29 for February 2024, 30 for April.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return new Timestamp(c.getTimeInMillis());
	}

	public static Timestamp startOfYear(Date d) {
		Calendar c = calendar(d);
		c.set(Calendar.DAY_OF_YEAR, 1);
		return new Timestamp(c.getTimeInMillis());
	}

	public static Timestamp endOfYear(Date d) {
		Calendar c = calendar(d);
		c.set(Calendar.MONTH, Calendar.DECEMBER);
		// December always has 31 days, so no maximum lookup is needed.
		c.set(Calendar.DAY_OF_MONTH, 31);
		return new Timestamp(c.getTimeInMillis());
	}

	/** First and last day of the date's quarter. */
	public static DateRange getPeriodBounds(Date d) {
		// Calendar months are 0-based (January = 0).
		Quarter q = Quarter.ofMonth(calendar(d).get(Calendar.MONTH));
		Calendar c = calendar(d);
		// Day 1 is set before the month: 31 May moved to April would otherwise roll over to 1 May.
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.MONTH, q.getStartMonth());
		Timestamp start = new Timestamp(c.getTimeInMillis());
		// The day is already 1 here, so changing the month cannot overflow.
		c.set(Calendar.MONTH, q.getEndMonth());
		return new DateRange(start, endOfMonth(c.getTime()));
	}

	/**
	 * A sortable key of the period the timestamp falls in; grouping 0 Tag "2024-03-05", 1 Woche
	 * "2024-W10", 2 Monat "2024-03", 3 Quartal "2024-Q1", 4 Jahr "2024".
	 */
	public static String formatTimestamp(Timestamp t, int grouping) {
		Calendar c = calendar(t);
		switch (grouping) {
			case 0:
				// A new SimpleDateFormat per call, as instances are not thread-safe.
				return new SimpleDateFormat("yyyy-MM-dd").format(t);
			case 1:
				// getWeekYear, not YEAR: 30 Dec 2024 is week 1 of 2025 and gives "2025-W01".
				return String.format("%d-W%02d", c.getWeekYear(), c.get(Calendar.WEEK_OF_YEAR));
			case 2:
				return new SimpleDateFormat("yyyy-MM").format(t);
			case 3:
				return c.get(Calendar.YEAR) + "-Q" + (Quarter.ofMonth(c.get(Calendar.MONTH)).ordinal() + 1);
			default:
				return String.valueOf(c.get(Calendar.YEAR));
		}
	}

	public static long millisBetween(long start, long end) {
		// Negative when end precedes start.
		return end - start;
	}

	/** Parses "dd.MM.yyyy"; null when the text is no such date. */
	public static Date parseDate(String s) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");
			// Not lenient: "31.02.2024" gives null instead of rolling into March.
			f.setLenient(false);
			return f.parse(s);
		} catch (ParseException e) {
			return null;
		}
	}
}
