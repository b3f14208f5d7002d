/*
 * Passes each focus-lost event, unchanged, to the transaction panel's onTargetRatioFocusLost
 * handler.
 */
package de.dalridor.bis.diary;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DiaryFocusLostListener extends FocusAdapter
{

	final TransactionPanel panel;

	DiaryFocusLostListener(TransactionPanel panel)
	{
	    this.panel = panel;
	}

	@Override
	public void focusLost(FocusEvent e)
	{
	    panel.onTargetRatioFocusLost(e);
	}

}
