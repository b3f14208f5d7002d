/*
 * Presents a list of Params objects as a two-column Swing table, with column 0 showing each row's
 * SQL text and column 1 the Params object itself.
 */
package de.dalridor.bis.dashboard;

import de.dalridor.bis.dashboard.statistics.model.Params;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TradeTableModel extends AbstractTableModel
{
	private final ArrayList rows;
	private final ArrayList columnNames;

	/**
	 * Constructor.
	 */
	public TradeTableModel(ArrayList rows, ArrayList cols)
	{
		this.rows = rows;
		this.columnNames = cols;
	}

	public int getRowCount()
	{
		return this.rows.size();
	}

	public int getColumnCount()
	{
		// Fixed at two no matter how many names the column list holds; getColumnName reads that
		// list by index.
		return 2;
	}

	public Object getValueAt(final int rowIndex, final int colIndex)
	{
		Object temp = null;
		Params params =(Params) this.rows.get(rowIndex);
		switch ( colIndex )
		{
		case 0:
			temp = params.getSql();
			break;
		case 1:
			temp = params;
			break;
		}

		return temp;
	}
	public String getColumnName(int nr)
	{
		return (String)this.columnNames.get(nr);
	}
}
