/*
 * Creates a new ExportFrame on each run and shows it through AppConfig2, with its title looked up
 * under the EXPORT key of the BisApp bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.export.ExportFrame;
import java.util.ResourceBundle;

class OpenExport implements Runnable {

    final BisApp app;

    OpenExport(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        ExportFrame wizard = new ExportFrame();
        AppConfig2.getInstance().showConfiguredFrame(wizard, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("EXPORT"), true, 640, 480, true, true, true, true);
    }
}
