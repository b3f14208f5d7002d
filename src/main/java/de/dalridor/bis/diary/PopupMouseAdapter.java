/*
 * Shows the panel's context menu at the mouse position when an event is the platform's popup
 * trigger. Press, release and click are all checked because platforms differ in which of them
 * carries the trigger.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter
{
	final TransactionPanel panel;

	PopupMouseAdapter(TransactionPanel panel)
	{
	    this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
	    showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	    showPopup(e);
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
	    showPopup(e);
	}

	private void showPopup(MouseEvent e)
	{
	    if (e.isPopupTrigger())
	    {
	        panel.contextMenu.show(e.getComponent(), e.getX(), e.getY());
	    }
	}

}
