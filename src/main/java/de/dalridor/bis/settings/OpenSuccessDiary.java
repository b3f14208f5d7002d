/*
 * Creates a new SuccessDiaryFrame each time it runs and shows it through AppConfig2, using the
 * localized ERFOLGSTAGEBUCH_VERWALTEN text from the BisApp bundle as its title.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.tools.SuccessDiaryFrame;
import java.util.ResourceBundle;

class OpenSuccessDiary implements Runnable {

    final BisApp app;

    OpenSuccessDiary(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        SuccessDiaryFrame wizard = new SuccessDiaryFrame();
        AppConfig2.getInstance().showConfiguredFrame(wizard, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ERFOLGSTAGEBUCH_VERWALTEN"), true, 640, 480, true, true, true, true);
    }
}
