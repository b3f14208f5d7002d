/*
 * Aggregates a list of trade rows into win and loss counts, sums, percentages, averages and
 * ratios, overall and split into long and short sides. Callers build it with the list, call
 * computeStatistics to fill the private fields, then read them through toRowData. The single row
 * from toRowData lines up position by position with getColumnNames. Each trade is a Vector whose
 * element 19 holds the result as a Double and whose element 1 holds the side string.
 */
package de.dalridor.bis.dashboard;

import java.util.Iterator;
import java.util.Vector;

/**
 * Computes statistics data over all given trades.
 * 
 */
public class TradeStatistics
{
	/**
	 * Holds all Trades.
	 */
	private Vector trades;

	//Overall statistics
	private int profitCount = 0;
	private int lossCount = 0;
	private int allCount = 0;

	private double sumProfit = 0.0;
	private double sumLoss = 0.0;
	private double sumAll = 0.0;

	private double profitPercent = 0.0;
	private double lossPercent = 0.0;

	private double avgProfit = 0.0;
	private double avgLoss = 0.0;
	private double avgAll = 0.0;

	/**
	 * Profit count per loss count, average profit per absolute average loss, and the product of
	 * the two.
	 */
	private double ratioCountProfitLoss = 0.0;
	private double ratioAvgProfitLoss = 0.0;
	private double profitFactor = 0.0;

	//Specialized statistics
	private int longCount = 0;
	private int shortCount = 0;

	private int profitLongCount = 0;
	private int profitShortCount = 0;

	private int lossLongCount = 0;
	private int lossShortCount = 0;

	private double sumProfitLong = 0.0;
	private double sumProfitShort = 0.0;
	private double sumLossLong = 0.0;
	private double sumLossShort = 0.0;
	private double sumAllLong = 0.0;
	private double sumAllShort = 0.0;

	private double profitPercentLong = 0.0;
	private double lossPercentLong = 0.0;
	private double profitPercentShort = 0.0;
	private double lossPercentShort = 0.0;

	private double avgProfitLong = 0.0;
	private double avgLossLong = 0.0;
	private double avgLong = 0.0;
	private double avgProfitShort = 0.0;
	private double avgLossShort = 0.0;
	private double avgShort = 0.0;

	/**
	 * Constructor.
	 * 
	 */
	public TradeStatistics(Vector trades)
	{
		// Only the reference is stored, so changes to the list show up on the next
		// computeStatistics call.
		this.trades = trades;
	}

	/**
	 * Computes the statistics over all trades.
	 * 
	 */
	public void computeStatistics()
	{
		// With no list the method returns before the reset, leaving any values from an earlier run
		// in place.
		if (this.trades == null)
		{
			return;
		}
		
		// Everything is zeroed first so that repeated calls recompute from scratch instead of
		// adding onto earlier totals.
		profitCount = lossCount = allCount = longCount = shortCount = 0;
		profitLongCount = profitShortCount = lossLongCount = lossShortCount = 0;
		sumProfit = sumLoss = sumAll = profitPercent = lossPercent = 0.0;
		avgProfit = avgLoss = avgAll = ratioCountProfitLoss = ratioAvgProfitLoss = profitFactor = 0.0;
		sumProfitLong = sumProfitShort = sumLossLong = sumLossShort = sumAllLong = sumAllShort = 0.0;
		profitPercentLong = lossPercentLong = profitPercentShort = lossPercentShort = 0.0;
		avgProfitLong = avgLossLong = avgLong = avgProfitShort = avgLossShort = avgShort = 0.0;

		Vector trade;
		double result;
		String side;
		for (Iterator iter = this.trades.iterator(); iter.hasNext();)
		{
			Object obj = iter.next();
			// Elements that are not Vectors are skipped and do not count toward allCount.
			if (obj instanceof Vector)
			{
				trade = (Vector)obj;
				//Parse trade result
				result = ((Double)trade.get(19)).doubleValue();

				//Parse trade side
				side = (String)trade.get(1);

				// A positive result is a profit and a negative one a loss; exactly 0.0 is neither,
				// yet still counts in allCount and in longCount or shortCount. Example: results
				// +30 L, -10 S, +20 L, 0 S give profitCount 2, lossCount 1, allCount 4.
				if (result > 0.0)
				{
					profitCount++;
					sumProfit += result;
					// Side matching ignores case; a side that is neither L nor S counts only in
					// the overall figures.
					if (side.equalsIgnoreCase("L"))
					{
						profitLongCount++;
						sumProfitLong += result;
					}
					if (side.equalsIgnoreCase("S"))
					{
						profitShortCount++;
						sumProfitShort += result;
					}
				}

				if (result < 0.0)
				{
					lossCount++;
					sumLoss += result;
					if (side.equalsIgnoreCase("L"))
					{
						lossLongCount++;
						sumLossLong += result;
					}
					if (side.equalsIgnoreCase("S"))
					{
						lossShortCount++;
						sumLossShort += result;
					}
				}
				
				//Handle trade of result 0 
				//(e.g. Do nothing)
				
				if (side.equalsIgnoreCase("L"))
				{
					longCount++;
				}

				if (side.equalsIgnoreCase("S"))
				{
					shortCount++;
				}

				allCount++;

				// These derived values are recomputed after every counted trade, so after the loop
				// they reflect all trades. In the example: profitPercent 50, lossPercent 25,
				// avgProfit 25, avgLoss -10, avgAll 10.
				if (allCount > 0)
				{
					profitPercent = (profitCount * 100.0) / allCount;
					lossPercent = (lossCount * 100.0) / allCount;
				}

				if (profitCount > 0)
				{
					avgProfit = sumProfit / profitCount;
				}

				if (lossCount > 0)
				{
					avgLoss = sumLoss / lossCount;
				}

				if (allCount > 0)
				{
					avgAll = (sumProfit + sumLoss) / allCount;
				}

				if (lossCount > 0)
				{
					ratioCountProfitLoss = (double) profitCount / lossCount;
				}

				// avgLoss is negative, so negating it makes the ratio positive: 25 / 10 = 2.5 in
				// the example. With no losses the ratio stays 0.
				if (avgLoss < 0.0)
				{
					ratioAvgProfitLoss = avgProfit / (avgLoss * -1);
				}

				// Yields 2 * 2.5 = 5 in the example; stays 0 unless there is at least one profit
				// and one loss.
				if (ratioAvgProfitLoss > 0.0)
				{
					profitFactor = ratioCountProfitLoss * ratioAvgProfitLoss;
				}
			}
		}
		sumAll = sumProfit + sumLoss;
		sumAllLong = sumProfitLong + sumLossLong;
		sumAllShort = sumProfitShort + sumLossShort;

		// Side percentages divide by all trades of that side, zero-result ones included:
		// profitPercentLong 100 and lossPercentShort 50 in the example.
		if (profitLongCount > 0 && longCount > 0)
		{
			profitPercentLong = (profitLongCount * 100.0) / longCount;
		}
		if (lossLongCount > 0 && longCount > 0)
		{
			lossPercentLong = (lossLongCount * 100.0) / longCount;
		}
		if (profitShortCount > 0 && shortCount > 0)
		{
			profitPercentShort = (profitShortCount * 100.0) / shortCount;
		}
		if (lossShortCount > 0 && shortCount > 0)
		{
			lossPercentShort = (lossShortCount * 100.0) / shortCount;
		}

		if (profitLongCount > 0)
		{
			avgProfitLong = sumProfitLong / profitLongCount;
		}

		if (lossLongCount > 0)
		{
			avgLossLong = sumLossLong / lossLongCount;
		}

		// Side averages divide the net side sum by every trade of that side, so in the example
		// avgShort is -10 / 2 = -5.
		if (longCount > 0)
		{
			avgLong = (sumProfitLong + sumLossLong) / longCount;
		}

		if (profitShortCount > 0)
		{
			avgProfitShort = sumProfitShort / profitShortCount;
		}

		if (lossShortCount > 0)
		{
			avgLossShort = sumLossShort / lossShortCount;
		}

		if (shortCount > 0)
		{
			avgShort = (sumProfitShort + sumLossShort) / shortCount;
		}

	}

	/**
	 * Returns the statistics as a table with a single row.
	 * 
	 */
	public Vector toRowData()
	{
		// The row is wrapped in an outer Vector so the result has the shape of a one-row table.
		Vector vtab = new Vector();
		Vector vrow = new Vector();
		vrow.add(new Integer(profitCount));
		vrow.add(new Integer(lossCount));
		vrow.add(new Integer(allCount));

		vrow.add(new Double(sumProfit));
		vrow.add(new Double(sumLoss));
		vrow.add(new Double(sumAll));

		vrow.add(new Double(profitPercent));
		vrow.add(new Double(lossPercent));

		vrow.add(new Double(avgProfit));
		vrow.add(new Double(avgLoss));
		vrow.add(new Double(avgAll));

		vrow.add(new Double(ratioCountProfitLoss));
		vrow.add(new Double(ratioAvgProfitLoss));
		vrow.add(new Double(profitFactor));

		vrow.add(new Integer(longCount));
		vrow.add(new Integer(shortCount));

		vrow.add(new Integer(profitLongCount));
		vrow.add(new Integer(profitShortCount));

		vrow.add(new Integer(lossLongCount));
		vrow.add(new Integer(lossShortCount));

		vrow.add(new Double(sumProfitLong));
		vrow.add(new Double(sumProfitShort));
		vrow.add(new Double(sumLossLong));
		vrow.add(new Double(sumLossShort));
		vrow.add(new Double(sumAllLong));
		vrow.add(new Double(sumAllShort));

		vrow.add(new Double(profitPercentLong));
		vrow.add(new Double(lossPercentLong));
		vrow.add(new Double(profitPercentShort));
		vrow.add(new Double(lossPercentShort));

		vrow.add(new Double(avgProfitLong));
		vrow.add(new Double(avgLossLong));
		vrow.add(new Double(avgLong));
		vrow.add(new Double(avgProfitShort));
		vrow.add(new Double(avgLossShort));
		vrow.add(new Double(avgShort));

		// Fills the last column, zeilenindex, keeping 37 values to match the 37 column names.
		vrow.add(new Integer(0));

		vtab.add(vrow);

		return vtab;
	}

	/**
	 * Returns the column names matching the row of toRowData.
	 * 
	 */
	public Vector getColumnNames()
	{
		// Order must match the values added in toRowData, since the two are matched by position.
		Vector vcols = new Vector();
		vcols.add("ANZAHL_PROFIT_TRADES");
		vcols.add("ANZAHL_LOSS_TRADES");
		vcols.add("ANZAHL_ALL_TRADES");
		vcols.add("SUM_PROFIT_TRADES");
		vcols.add("SUM_LOSS_TRADES");
		vcols.add("SUM_ALL_TRADES");
		vcols.add("PROZ_PROFIT_TRADES");
		vcols.add("PROZ_LOSS_TRADES");
		vcols.add("AVG_PROFIT");
		vcols.add("AVG_LOSS");
		vcols.add("AVG_ALL_TRADES");
		vcols.add("RATIO_ANZAHL_PROFIT_LOSS");
		vcols.add("RATIO_AVG_PROFIT_LOSS");
		vcols.add("PROFIT_FACTOR");
		vcols.add("ANZAHL_LONG_TRADES");
		vcols.add("ANZAHL_SHORT_TRADES");
		vcols.add("ANZAHL_PROFIT_LONG_TRADES");
		vcols.add("ANZAHL_PROFIT_SHORT_TRADES");
		vcols.add("ANZAHL_LOSS_LONG_TRADES");
		vcols.add("ANZAHL_LOSS_SHORT_TRADES");
		vcols.add("SUM_PROFIT_LONG_TRADES");
		vcols.add("SUM_PROFIT_SHORT_TRADES");
		vcols.add("SUM_LOSS_LONG_TRADES");
		vcols.add("SUM_LOSS_SHORT_TRADES");
		vcols.add("SUM_ALL_LONG_TRADES");
		vcols.add("SUM_ALL_SHORT_TRADES");
		vcols.add("PROZ_PROFIT_LONG_TRADES");
		vcols.add("PROZ_LOSS_LONG_TRADES");
		vcols.add("PROZ_PROFIT_SHORT_TRADES");
		vcols.add("PROZ_LOSS_SHORT_TRADES");
		vcols.add("AVG_PROFIT_LONG_TRADES");
		vcols.add("AVG_LOSS_LONG_TRADES");
		vcols.add("AVG_LONG_TRADES");
		vcols.add("AVG_PROFIT_SHORT_TRADES");
		vcols.add("AVG_LOSS_SHORT_TRADES");
		vcols.add("AVG_SHORT_TRADES");
		vcols.add("zeilenindex");
		
		return vcols;
	}
}
