/*
 * Enables cell editing in the mapping dialog once a table row is selected; clearing the selection
 * does not switch editing off again, because only true is ever set here.
 */
package de.dalridor.bis.importer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener implements ListSelectionListener {

    final InstrumentMappingDialog mappingWindow;

    RowSelectionListener(InstrumentMappingDialog mappingWindow) {
        this.mappingWindow = mappingWindow;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (mappingWindow.table.getSelectedRow() >= 0) {
            //Cell-Editing ermöglichen
            mappingWindow.setEditing(true);
        }
    }
}
