package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the delete button, which reads "Abbrechen" while editing, to dispatchAction as
 * "delete".
 */
class DeleteButtonListener implements ActionListener {

    final RecordActionPanel outerInstance;

    // ---------------------------------------------------------------------------------------------
    /**
     * 
     * erzeugt einen ActionListeners, analog zum Schaltknopf "Löschen"
     * 
     * @param outerInstance
     *            - Objekt der Klasse RecordActionPanel
     * 
     * @see RecordActionPanel
     */

    DeleteButtonListener(RecordActionPanel outerInstance) {
        this.outerInstance = outerInstance;
    }

    // ---------------------------------------------------------------------------------------------
    /**
     * 
     * überschreibt das Event
     * 
     * @param actionEvent
     *            - Objekt der KlasseActionEvent
     * 
     * @see ActionEvent
     * 
     */

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The same "delete" command is sent for both delete and cancel; the panel tells them apart
        // by its editing state.
        outerInstance.dispatchAction("delete");
    }
}
