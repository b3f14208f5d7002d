package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the first-record button to the toolbar as the command "first", which moves the
 * navigator table to its first row.
 */
class FirstButtonListener implements ActionListener {
    final NavigationToolBar outerInstance;

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * erzeugt einen ActionListeners, analog zum Schaltknopf "Erster Datensatz"
	 * 
	 *@param navigationToolBar - Objekt der Klasse NavigationToolBar
	 *@see NavigationToolBar
	 */

    FirstButtonListener(NavigationToolBar navigationToolBar) {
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
    	outerInstance.handleCommand("first");
    }
}
