/*
 * Relays every change event of the dialog's vector table model to onTableChanged, keeping the
 * listener in its own class.
 */
package de.dalridor.bis.importer;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelBridge implements TableModelListener {

    final InstrumentMappingDialog dialog;

    TableModelBridge( InstrumentMappingDialog a_dialog ) {
        dialog = a_dialog;
    }

    @Override
    public void tableChanged( TableModelEvent a_evt ) {
        dialog.onTableChanged( a_evt );
    }
    
}
