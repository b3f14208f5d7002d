/*
 * Forwards its button's action to the owning NavigationToolBarPanel as navigate("new"), passing no
 * data from the event.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NavNewListener implements ActionListener
{
	final NavigationToolBarPanel owner;
	
	NavNewListener(NavigationToolBarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
    {
    	owner.navigate("new");
    }
}
