/*
 * Each run creates a new IdeaDiaryFrame and shows it through AppConfig2, using the localized
 * IDEEN_TAGEBUCH_VERWALTEN text from the BisApp bundle as its title.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.tools.IdeaDiaryFrame;
import java.util.ResourceBundle;

class OpenIdeaDiary implements Runnable {

    final BisApp app;

    OpenIdeaDiary(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        IdeaDiaryFrame wizard = new IdeaDiaryFrame();
        AppConfig2.getInstance().showConfiguredFrame(wizard, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("IDEEN_TAGEBUCH_VERWALTEN"), true, 640, 480, true, true, true, true);
    }
}
