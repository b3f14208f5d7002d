/*
 * Static helpers that format Double values as text using the percent, amount or caller-given
 * DecimalFormat patterns from ReportFormats, with the default locale's symbols.
 */
package de.dalridor.bis.render;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**Helper for easy formatting fixed decimal numbers.
 * 
 */
public class NumberFormatter {
	/**
	 * Read once when the class loads, so later changes to the default locale do not reach
	 * formatPercent.
	 */
	private static Locale defaultLocale = Locale.getDefault();
	
	public static String formatPercent(Double percent) {
	    // A percent instance multiplies by 100 and shows no decimals by default, so 0.25 gives 25
	    // with the locale's percent sign.
	    NumberFormat nf = NumberFormat.getPercentInstance(defaultLocale);
	    return nf.format(percent);
	}

	public static String formatDecimal(Double decimal) {
	    // Uses the two-decimal percent pattern without scaling by 100, so 3.14159 gives 3.14 with
	    // the locale's decimal separator.
	    DecimalFormat df = new DecimalFormat(ReportFormats.percentFormat());	
	    return df.format(decimal);
	}
	
	public static String formatWithSuffix(Double amount, String suffix) {
		     DecimalFormat df = new DecimalFormat(ReportFormats.percentFormat());	
			 return df.format(amount) + suffix;
	}
	
	public static String formatAmount(Double amount) {
		DecimalFormat df = new DecimalFormat(ReportFormats.amountFormat());	
		return df.format(amount);		
	}
	
	public static String formatWithUnit(Double amount, String pattern, String suffix) {
	     DecimalFormat df = new DecimalFormat(pattern);	
		 return df.format(amount) + " " + suffix;
    }

	public static String formatOrDash(Double amount, String pattern) {
		java.lang.String str = "";
	    // Unboxing means a null amount throws NullPointerException. Only an exact zero, including
	    // -0.0, gives the dash text, so 0.001 still formats as 0.00.
	    if (amount != 0.00d) {
	      DecimalFormat decimalFormat = new DecimalFormat(pattern);
	      str = decimalFormat.format(amount);
	    } else {
	      str = "-,--";
	    }
	    return str;
	}
}
