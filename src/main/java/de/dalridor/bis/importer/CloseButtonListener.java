/*
 * Forwards the close button's action event to ImportPanel.closeWindow, which closes the desktop
 * pane's currently selected internal frame.
 */
package de.dalridor.bis.importer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {

    final ImportPanel importPanel;

    CloseButtonListener(ImportPanel dialog) {
        this.importPanel = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        importPanel.closeWindow(evt);
    }
}
