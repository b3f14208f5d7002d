package de.dalridor.omUtil;

import java.util.Vector;

/** Result of a trade in points/pips for the pips charts. */
public final class RatioCalculator {

	private RatioCalculator() {
	}

	/**
	 * Row of the dashboard's trade query: (sell price [10] - buy price [7]) in units of the
	 * instrument's evaluation place [24], e.g. 1.1050 - 1.1000 at place 0.0001 gives 50 (the
	 * points reports read the place the same way).
	 */
	public static double calculateRatio(Vector row) {
		// A null buy or sell price throws NullPointerException.
		double buy = ((Number) row.get(7)).doubleValue();
		double sell = ((Number) row.get(10)).doubleValue();
		double place = row.get(24) == null ? 0 : ((Number) row.get(24)).doubleValue();
		// A missing, zero or negative place divides by 1, giving the raw price difference.
		return (sell - buy) / (place > 0 ? place : 1);
	}
}
