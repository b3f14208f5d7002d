package de.dalridor.bis.importer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event-Callback zum Öffnen des Mappings der Wertpapiere zu den
 * Handelsinstrumenten der Maklerschnittstelle (Excel-Handelsexort)
 *
 */
class MappingButtonListener implements ActionListener {

    final ImportPanel importPanel;

    MappingButtonListener(ImportPanel dialog) {
        this.importPanel = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        importPanel.openMapping(evt);
    }
}
