package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the edit button to the toolbar as "change"; the base handleCommand does nothing with
 * it.
 */
class EditRecordListener implements ActionListener {
    final NavigationToolBar outerInstance;

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * erzeugt einen ActionListeners, analog zum Schaltknopf "Datensatz editieren"
	 * 
	 *@param navigationToolBar - Objekt der Klasse NavigationToolBar
	 *@see NavigationToolBar
	 */

    EditRecordListener(NavigationToolBar navigationToolBar) {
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
    	// Only has an effect if a subclass handles "change" in handleCommand.
    	outerInstance.handleCommand("change");
    }
}
