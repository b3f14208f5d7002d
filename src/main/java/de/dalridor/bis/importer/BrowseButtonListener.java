/*
 * Forwards the browse button's action event to ImportPanel.chooseFile, which opens the file
 * chooser for the import source path.
 */
package de.dalridor.bis.importer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener {

    final ImportPanel importPanel;

    BrowseButtonListener(ImportPanel dialog) {
        this.importPanel = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        importPanel.chooseFile(evt);
    }
}
