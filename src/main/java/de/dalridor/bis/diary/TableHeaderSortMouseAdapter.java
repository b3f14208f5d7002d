/*
 * Sorts the transaction table by the clicked column, mapping the view index to the model index. A
 * click past the last column yields -1, which that mapping passes through unchanged.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableHeaderSortMouseAdapter extends MouseAdapter
{

	final TransactionPanel panel;

	TableHeaderSortMouseAdapter(TransactionPanel panel)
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
