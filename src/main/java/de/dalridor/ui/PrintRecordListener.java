package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the print button to the toolbar as "print"; the base handleCommand does nothing with
 * it.
 */
class PrintRecordListener implements ActionListener {
    final NavigationToolBar outerInstance;
	
	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * erzeugt einen ActionListeners, analog zum Schaltknopf "Drucken"
	 * 
	 *@param navigationToolBar - Objekt der Klasse NavigationToolBar
	 *@see NavigationToolBar
	 */
	

    PrintRecordListener(NavigationToolBar navigationToolBar) {     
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
    	// Only has an effect if a subclass handles "print" in handleCommand.
    	outerInstance.handleCommand("print");
    }
}
