package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the delete button to the toolbar as "delete"; the base handleCommand does nothing with
 * it.
 */
class DeleteRecordListener implements ActionListener {
    final NavigationToolBar outerInstance;

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * erzeugt einen ActionListeners, analog zum Schaltknopf "Datensatz löschen"
	 * 
	 *@param navigationToolBar - Objekt der Klasse NavigationToolBar
	 *@see NavigationToolBar
	 */

    DeleteRecordListener(NavigationToolBar navigationToolBar) {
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
    	
    	// Only has an effect if a subclass handles "delete" in handleCommand.
    	outerInstance.handleCommand("delete");
    }
}
