package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the "Neu" button to the panel's dispatchAction with the command "new".
 */
class NewButtonListener implements ActionListener {

    final RecordActionPanel outerInstance;
	
	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * erzeugt einen ActionListeners, analog zum Schaltknopf "Neu"
	 * 
	 * @param  outerInstance - Objekt der Klasse RecordActionPanel
	 * 
	 * @see RecordActionPanel
	 */    
    
    NewButtonListener(RecordActionPanel outerInstance) {
        this.outerInstance = outerInstance;
    }

	
	//--------------------------------------------------------------------------------------------
	/**
	 * 
	 * überschreibt das Event
	 * 
	 *@param actionEvent - Objekt der Klasse ActionEvent
	 *
	 *@see ActionEvent
	 *
	 */

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    	// The command string "new" must match what dispatchAction expects in the panel.
    	outerInstance.dispatchAction("new");
    }
}
