package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the add button to the toolbar as "new"; the base handleCommand does nothing with it.
 */
class NewRecordListener implements ActionListener {
    final NavigationToolBar outerInstance;

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * erzeugt einen ActionListeners, analog zum Schaltknopf "Neuer Datensatz"
	 * 
	 *@param navigationToolBar - Objekt der Klasse NavigationToolBar
	 *@see NavigationToolBar
	 */

    NewRecordListener(NavigationToolBar navigationToolBar) {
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
    	
    	// Only has an effect if a subclass handles "new" in handleCommand.
    	outerInstance.handleCommand("new");
    }
}
