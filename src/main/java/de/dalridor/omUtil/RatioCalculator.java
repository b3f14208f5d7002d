package de.dalridor.omUtil;

import java.util.Vector;

/** Result of a trade in points/pips for the pips charts. */
public final class RatioCalculator {

	private RatioCalculator() {
	}

	/**
	 * Row of the dashboard's trade query: (sell price [10] - buy price [7]) shifted by the
	 * instrument's pip decimal position [24], e.g. 1.1050 - 1.1000 at position 4 gives 50.
	 */
	public static double calculateRatio(Vector row) {
		double buy = ((Number) row.get(7)).doubleValue();
		double sell = ((Number) row.get(10)).doubleValue();
		int position = row.get(24) == null ? 0 : ((Number) row.get(24)).intValue();
		return (sell - buy) * Math.pow(10, position);
	}
}
