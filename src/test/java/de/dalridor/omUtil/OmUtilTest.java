/*
 * Checks the OmUtil helpers that turn Java values into SQL literal text and cut timestamps into
 * day and month bounds.
 */
package de.dalridor.omUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.HashMap;

import org.junit.Test;

public class OmUtilTest {

	@Test
	public void sqlLiterals() {
		// null input, and an empty string in nullIfEmpty, become the bare word null, while strings
		// and timestamps are quoted and an inner quote is doubled.
		assertEquals("null", OmUtil.toSqlParam(null));
		assertEquals("12", OmUtil.toSqlParam(12));
		assertEquals("'2024-03-05 10:00:00.0'", OmUtil.toSqlParam(Timestamp.valueOf("2024-03-05 10:00:00")));
		assertEquals("'O''Neil'", OmUtil.toSqlParam("O'Neil"));
		assertEquals("null", OmUtil.toTrimmedString(null));
		assertEquals("3", OmUtil.toTrimmedString(" 3 "));
		assertEquals("null", OmUtil.nullIfEmpty(""));
		assertEquals("1", OmUtil.booleanToString(true));
		assertTrue(OmUtil.objectToBoolean(1));
		assertFalse(OmUtil.objectToBoolean(null));
		// The digit count replaces the pattern's decimals; zero drops the decimal point as well.
		assertEquals("#,##0.000", OmUtil.replaceDecimalPlaces(3, "#,##0.00"));
		assertEquals("#,##0", OmUtil.replaceDecimalPlaces(0, "#,##0.00"));
	}

	@Test
	public void dayBoundsAndMonths() {
		Timestamp t = Timestamp.valueOf("2024-01-20 13:14:15");
		assertEquals(Timestamp.valueOf("2024-01-20 00:00:00"), OmUtil.getSqlStartDate(t));
		// The day end is the last millisecond of the day, not the next midnight.
		assertEquals(Timestamp.valueOf("2024-01-20 23:59:59.999"), OmUtil.getSqlEndDate(t));
		assertNull(OmUtil.getSqlStartDate(null));
		assertEquals(Timestamp.valueOf("2024-01-20 08:30:00"),
				OmUtil.combineDateTime(t, Timestamp.valueOf("1970-01-01 08:30:00")));

		// A span over three months gives one map per month: the first is cut at its month end, the
		// middle one starts on its first day, and the last ends at the span's end.
		HashMap[] months = OmUtil.splitIntoMonths(OmUtil.getSqlStartDate(t),
				OmUtil.getSqlEndDate(Timestamp.valueOf("2024-03-10 00:00:00")));
		assertEquals(3, months.length);
		assertEquals(Timestamp.valueOf("2024-01-31 23:59:59.999"), months[0].get("bisDatum"));
		assertEquals(Timestamp.valueOf("2024-02-01 00:00:00"), months[1].get("vonDatum"));
		assertEquals(Timestamp.valueOf("2024-03-10 23:59:59.999"), months[2].get("bisDatum"));
	}
}
