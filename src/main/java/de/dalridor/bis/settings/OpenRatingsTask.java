package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Bewertungen
 */
class OpenRatingsTask implements Runnable {
    final BisApp app;

    OpenRatingsTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Panel für die Verwaltung der Bewertungen in einem Fenster erzeugen
        de.dalridor.bis.tools.EvaluationPanel2 panel = new de.dalridor.bis.tools.EvaluationPanel2();

        // Fenster konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(panel, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("BEWERTUNGEN_VERWALTEN"), true, 800, 600, true, true, true, true);
    }
}
