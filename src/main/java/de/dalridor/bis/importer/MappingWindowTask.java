/*
 * Opens the instrument mapping dialog for the depot currently selected in the import panel; the id
 * may be null when no depot is chosen. The title comes from the BisApp resource bundle, and the
 * dialog is shown at 800 by 600.
 */
package de.dalridor.bis.importer;

import de.dalridor.bis.settings.AppConfig2;

import java.util.ResourceBundle;

class MappingWindowTask implements Runnable {

    final ImportPanel importPanel;

    MappingWindowTask(ImportPanel dialog) {
        this.importPanel = dialog;
    }

    @Override
    public void run() {
        InstrumentMappingDialog mw = new InstrumentMappingDialog(importPanel.depotBox.getSelectedId());
        AppConfig2.getInstance().showConfiguredFrame(mw, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("WERTPAPIER_MAPPING"),
                true, 800, 600, true, true, true, true);
    }
}
