/*
 * Forwards the import button's action event to ImportPanel.performImport, which reads the chosen
 * workbook and runs the importer for the selected source.
 */
package de.dalridor.bis.importer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImportButtonListener implements ActionListener {

    final ImportPanel importPanel;

    ImportButtonListener(ImportPanel dialog) {
        this.importPanel = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        importPanel.performImport(evt);
    }
}
