/*
 * Forwards its button's action to the owning NavigationToolBarPanel as navigate("change"), passing
 * no data from the event.
 */
package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NavChangeListener implements ActionListener
{
	final NavigationToolBarPanel owner;
	
	NavChangeListener(NavigationToolBarPanel owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
    {
    	owner.navigate("change");
    }
}
