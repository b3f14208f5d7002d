package de.dalridor.bis.render;

/**
 * Formatmuster für die verschiedenen Dateninhalte.
 */
public class ReportFormats {
	/** Standard-Anzeigeformat für Beträge. */
	public static final String amountPattern = "#,###,###,##0.00"; 
	/** Standard-Anzeigeformat für ganze Zahlen. */
	public static final String wholeNumberPattern = "#,###,###,##0";
	/** Standard-Anzeigeformat für Preise mit 2 Nachkommastellen. */
	public static final String pricePattern = "#,###,###,##0.00";
	/** Standard-Anzeigeformat für Prozentzahlen. */
	public static final String percentPattern = "##0.00";
	/** Standard-Anzeigeformat für Ganzzahlen. */
	public static final String integerPattern = "##0";
	/** Standard-Anzeigeformat für Kurse. */
	public static final String quotePattern = "#,###,###,##0.00";
	/** Standard-Anzeigeformat für Datumsangaben. */
	public static final String datePattern = "dd.MM.yyyy";
	/** Standard-Anzeigeformat für Datums/Zeitangaben. */
	public static final String dateTimePattern = "dd.MM.yyyy HH:mm:ss";		
	/** Standard-Anzeigeformat für Gesamtsummen. */
	public static final String totalPattern = "#,###,###,##0.00";
	/** Standard-Anzeigeformat für Zeitstempel für Datenbankabfragen. */
	public static final String timestampPattern = "yyyy-MM-dd HH:mm:ss";
	/** Standard-Anzeigeformat ISO-Datum. */
	public static final String isoDatePattern = "yyyy-MM-dd";	
	
	/** Returns the format pattern for formatting amounts. 
	 * @return pattern */
	public static String amountFormat() {
		// Example: 1234567.891 gives "1,234,567.89", with grouping and decimal symbols taken from
		// the default locale.
		return amountPattern;
	}
	
	/** Returns the format pattern for formatting balances (Saldo). 
	 * @return pattern */
	public static String balanceFormat() {
		// Balances share the amount pattern. Changing amountPattern therefore changes both.
		return amountPattern;
	}
	
	/** Returns the format pattern for formatting percentage values. 
	 * @return pattern */
	public static String percentFormat() {
		// Has no grouping and always two decimals, e.g. 5 gives "5.00" and 12.345 gives "12.35"
		// (half-even rounding).
		return percentPattern;
	}	
	
	/** Returns the format pattern for formatting a date value. 
	 * @return pattern */
	public static String dateFormat() {
		// Day first, four-digit year. It is used for the report subtitle date range.
		return datePattern;
	}
	
	/** Returns the format pattern for formatting assets (stocks, futures). 
	 * @return pattern */
	public static String priceFormat() {
		return pricePattern;
	}	
	
	/** Returns the format pattern for formatting integer values. 
	 * @return pattern */
	public static String integerFormat() {
		return integerPattern;
	}

	/** Returns the format pattern for using in SQL-queries with date values. 
	 * @return pattern */
	public static String isoDateFormat() {
		return isoDatePattern;
	}
	
	
	/** Returns the format pattern for using in SQL-queries with timestamp values. 
	 * @return pattern */
	public static String isoDateTimeFormat() {
		// Uses 24-hour time and an ISO date order, so textual sort order matches chronological
		// order.
		return timestampPattern;
	}
	
	/** Returns the format pattern for whole numbers. 
	 * @return pattern */
	public static String wholeNumberFormat() {
		return wholeNumberPattern;
	}
	
	/** Returns the format pattern for totals. 
	 * @return pattern */
	public static String totalFormat() {
		return totalPattern;
	}			
}
