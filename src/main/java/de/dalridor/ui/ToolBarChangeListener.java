/*
 * Passes its button's action to the owning EditToolBar as dispatchAction("change") and ignores the
 * details of the event.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarChangeListener implements ActionListener
{
	final EditToolBar owner;
	
	ToolBarChangeListener(EditToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
    {
    	owner.dispatchAction("change");
    }
}
