/*
 * Sorts the transaction table by the column under a click. The view column at the x position is
 * mapped to its model index, the model sorts, and the table repaints.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColumnSortMouseAdapter extends MouseAdapter
{
	final TransactionPanel panel;

	ColumnSortMouseAdapter(TransactionPanel panel)
	{
	    this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
	    int c = panel.transactionTable.getColumnModel().getColumnIndexAtX(e.getX());
	    c = panel.transactionTable.convertColumnIndexToModel(c);
	    panel.transactionTableModel.sortByColumn(c);
	    panel.transactionTable.repaint();
	}
}
