/*
 * Creates a new ImportFrame on each run and shows it through AppConfig2, with its title looked up
 * under the IMPORT key of the BisApp bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.importer.ImportFrame;
import java.util.ResourceBundle;

class OpenImport implements Runnable {

    final BisApp app;

    OpenImport(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        ImportFrame wizard = new ImportFrame();
        AppConfig2.getInstance().showConfiguredFrame(wizard, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("IMPORT"), true, 640, 480, true, true, true, true);
    }
}
