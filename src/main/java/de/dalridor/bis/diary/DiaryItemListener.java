/*
 * Forwards every item state change, selection and deselection alike, to the transaction panel's
 * onBuySellChanged handler.
 */
package de.dalridor.bis.diary;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DiaryItemListener implements ItemListener
{

	final TransactionPanel panel;

	DiaryItemListener(TransactionPanel panel)
	{
	    this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
	    panel.onBuySellChanged(e);
	}

}
