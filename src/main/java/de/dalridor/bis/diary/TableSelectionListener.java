package de.dalridor.bis.diary;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener
{

	final TransactionPanel panel;

	TableSelectionListener(TransactionPanel panel)
	{
	    this.panel = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent e)
	{
	    // Only a real selection fills the form; a cleared selection (-1) leaves it unchanged.
	    if (panel.transactionTable.getSelectedRow() >= 0)
	    {
	        panel.setEditing(true);
	    }
	}

}
