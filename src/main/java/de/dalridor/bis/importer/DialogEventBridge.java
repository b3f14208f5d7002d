/*
 * Forwards every change event from the dialog's search-selection KeyModel to the Swing event
 * thread. There, a NameRefresher copies the chosen key into the dialog.
 */
package de.dalridor.bis.importer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class DialogEventBridge implements PropertyChangeListener {

    final InstrumentMappingDialog dialog;

    DialogEventBridge( InstrumentMappingDialog a_dialog ) {
        dialog = a_dialog;
    }

    @Override
    public void propertyChange( PropertyChangeEvent a_evt ) {
        scheduleRefresh( a_evt );
    }

    private void scheduleRefresh( PropertyChangeEvent a_evt ) {
        // invokeLater queues one refresh per event. The refresh reads the key when it runs, not
        // when the event fired.
        SwingUtilities.invokeLater( new NameRefresher( this ) );
    }

}
