package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the forward button to the toolbar as the command "next", which moves the navigator
 * table one row forward.
 */
class NextButtonListener implements ActionListener {
    final NavigationToolBar outerInstance;

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * erzeugt einen ActionListeners, analog zum Schaltknopf "nächster Datensatz"
	 * 
	 *@param navigationToolBar - Objekt der Klasse NavigationToolBar
	 *@see NavigationToolBar
	 */

    NextButtonListener(NavigationToolBar navigationToolBar) {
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
        outerInstance.handleCommand("next");
    }
}
