package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Strategieverwaltung
 */
class OpenStrategyTask implements Runnable {
    final BisApp app;

    OpenStrategyTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Strategien erzeugen
        de.dalridor.bis.stamm.StrategyFrame frame = new de.dalridor.bis.stamm.StrategyFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("STRATEGIE_VERWALTUNG"), true, 680, 400, true, true, true, true);
    }
}
