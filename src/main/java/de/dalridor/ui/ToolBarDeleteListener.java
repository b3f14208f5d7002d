/*
 * Passes its button's action to the owning EditToolBar as dispatchAction("delete") and ignores the
 * details of the event.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarDeleteListener implements ActionListener
{
	final EditToolBar owner;
	
	ToolBarDeleteListener(EditToolBar owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
    {
    	owner.dispatchAction("delete");
    }    
}
