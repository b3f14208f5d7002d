/*
 * Opens the panel's context menu where the mouse is whenever an event is the platform's popup
 * trigger. All three of press, release and click are tested because platforms differ in which
 * event reports the trigger.
 */
package de.dalridor.bis.diary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupTriggerMouseAdapter extends MouseAdapter
{

	final TransactionPanel panel;

	PopupTriggerMouseAdapter(TransactionPanel panel)
	{
	    this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
	    this.showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	    this.showPopup(e);
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
	    this.showPopup(e);
	}

	private void showPopup(MouseEvent e)
	{
	    if (e.isPopupTrigger())
	    {	        
	        panel.contextMenu.show(e.getComponent(), e.getX(), e.getY());
	    }
	}

}
