package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Sprachenverwaltung
 */
class OpenLanguagesTask implements Runnable {
    final BisApp app;

    OpenLanguagesTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Sprachen erzeugen
        de.dalridor.bis.stamm.LanguageFrame frame = new de.dalridor.bis.stamm.LanguageFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("SPRACHEN_VERWALTUNG"), 50, 50, 600, 400);
    }
}
