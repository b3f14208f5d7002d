/*
 * Routes an action event to InstrumentMappingDialog.onSearchClicked, so every component this
 * listener is registered on triggers the dialog's search handling.
 */
package de.dalridor.bis.importer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MappingActionListener implements ActionListener {

    final InstrumentMappingDialog mappingWindow;

    MappingActionListener(InstrumentMappingDialog mappingWindow) {
        this.mappingWindow = mappingWindow;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        mappingWindow.onSearchClicked(e);
    }

}
