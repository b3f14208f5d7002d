package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet das Fenster für das Memo des Tages
 */
class OpenDayMemoTask implements Runnable {
    final BisApp app;

    OpenDayMemoTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Tagesmemos erzeugen
        de.dalridor.bis.stamm.MemoOfTheDayFrame frame = new de.dalridor.bis.stamm.MemoOfTheDayFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MEMO_DES_TAGES"), true, 455, 466, true, true, true, true);
    }
}
