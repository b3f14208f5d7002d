/*
 * Creates a new PositionsFrame each time it runs and shows it through the AppConfig2 singleton,
 * titled with the localized OFFENE_POSITIONEN text from the BisApp bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.diary.PositionsFrame;
import java.util.ResourceBundle;

class OpenOpenPositions implements Runnable {

    final BisApp app;

    OpenOpenPositions(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        PositionsFrame frm = new PositionsFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("OFFENE_POSITIONEN"), true, 640, 480, true, true, true, true);
    }

}
