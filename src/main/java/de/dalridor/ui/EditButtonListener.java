package de.dalridor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the edit button, which reads "Speichern" while editing, to dispatchAction as "change".
 */
class EditButtonListener implements ActionListener {

    final RecordActionPanel outerInstance;

    // ---------------------------------------------------------------------------------------------
    /**
     * 
     * erzeugt einen ActionListeners, analog zum Schaltknopf "Bearbeiten"
     * 
     * @param outerInstance
     *            - Objekt der Klasse RecordActionPanel
     * 
     * @see RecordActionPanel
     */

    EditButtonListener(RecordActionPanel outerInstance) {
        this.outerInstance = outerInstance;
    }

    // ---------------------------------------------------------------------------------------------
    /**
     * 
     * überschreibt das Event
     * 
     * @param actionEvent
     *            - Objekt der KlasseActionEvent
     * @see ActionEvent
     * 
     */

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The same "change" command is sent for both edit and save; the panel tells them apart by
        // its editing state.
        outerInstance.dispatchAction("change");
    }
}
