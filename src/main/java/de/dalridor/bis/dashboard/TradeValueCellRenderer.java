/*
 * Renders cell values centered; for a Params, its value is turned into text with a number pattern
 * from ReportFormats, followed by a space and the Params prefix.
 */
package de.dalridor.bis.dashboard;

import de.dalridor.bis.dashboard.statistics.model.Params;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders table values centered, formatting numbers together with their prefix.
 */
public class TradeValueCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Constructor.
	 */
	public TradeValueCellRenderer()
	{
		super();
	}

	public void setValue(Object valueObj)
	{
		setHorizontalAlignment(SwingConstants.CENTER);
		// Doubles get the amount pattern and Integers the whole-number pattern; any other Params
		// value, or a non-Params value, is shown as is, with null shown as an empty string.
		if (valueObj instanceof Params)
		{
			Params params = (Params)valueObj;
			if (params.getValue() instanceof Double)
	        {
				// A new DecimalFormat is built from the pattern on every call.
				DecimalFormat curFormat = new DecimalFormat(de.dalridor.bis.render.ReportFormats.amountFormat());
				super.setValue(params.getValue() == null ? "" : curFormat.format(params.getValue())+" "+params.getPrefix());
	        }
			else if (params.getValue() instanceof Integer)
	        {
				DecimalFormat curFormat = new DecimalFormat(de.dalridor.bis.render.ReportFormats.wholeNumberFormat());
				super.setValue(params.getValue() == null ? "" : curFormat.format(params.getValue())+" "+params.getPrefix());
	        }
	          else super.setValue((params.getValue() == null) ? "" : params.getValue());
		}
	    else super.setValue((valueObj == null) ? "" : valueObj);
	}
}
