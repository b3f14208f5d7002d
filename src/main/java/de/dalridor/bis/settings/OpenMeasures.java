/*
 * Each run creates a new MeasuresFrame and passes it to the AppConfig2 singleton for display,
 * titled with the localized MASSNAHMEN text from the BisApp bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.tools.MeasuresFrame;
import java.util.ResourceBundle;

class OpenMeasures implements Runnable {

    final BisApp app;

    OpenMeasures(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        MeasuresFrame frm = new MeasuresFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MASSNAHMEN"), true, 800, 600, true, true, true, true);
    }
}
