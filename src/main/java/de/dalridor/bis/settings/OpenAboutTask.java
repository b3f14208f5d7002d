package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet das Über-Fenster
 */
class OpenAboutTask implements Runnable {
    final BisApp app;

    OpenAboutTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Fenster für die Programmanzeige erzeugen
        AboutFrame frame = new AboutFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("UEBER"), true, 600, 300, true, true, true, true);
    }
}
