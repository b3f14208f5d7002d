package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the last-record button to the toolbar as the command "last", which moves the navigator
 * table to its last row.
 */
class LastButtonListener implements ActionListener {
    final NavigationToolBar outerInstance;


	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * erzeugt einen ActionListeners, analog zum Schaltknopf "letzter Datensatz"
	 * 
	 *@param navigationToolBar - Objekt der Klasse NavigationToolBar
	 *@see NavigationToolBar
	 */

    LastButtonListener(NavigationToolBar navigationToolBar) {
        super();
        outerInstance = navigationToolBar;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * überschreibt das Event
	 * 
	 *@param actionEvent - Instanz der Klasse ActionEvent
	 *@see ActionEvent
	 */	
	
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    	
    	// The literal must stay the same, because handleCommand compares with ==.
    	outerInstance.handleCommand("last");
    }
}
