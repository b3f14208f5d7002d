/*
 * Each run creates a new DiaryPanel and passes the panel to AppConfig2's showConfiguredFrame,
 * which displays it under the localized REALISIERTE_POSITIONEN title from the BisApp bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.diary.DiaryPanel;
import java.util.ResourceBundle;

class OpenRealisedPositions implements Runnable {

    final BisApp app;

    OpenRealisedPositions(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        DiaryPanel diaryPanel = new DiaryPanel();
        AppConfig2.getInstance().showConfiguredFrame(diaryPanel, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("REALISIERTE_POSITIONEN"), true, 990, 530, true, true, true, true);
    }
}
