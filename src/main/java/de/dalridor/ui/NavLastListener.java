/*
 * Forwards its button's action to the owning NavigationToolBarPanel as navigate("last"), passing
 * no data from the event.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NavLastListener implements ActionListener
{
	final NavigationToolBarPanel owner;
	
	NavLastListener(NavigationToolBarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
    {
    	owner.navigate("last");
    }
}
