package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Währungsverwaltung
 */
class OpenCurrencyTask implements Runnable {
    final BisApp app;

    OpenCurrencyTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Währungen erzeugen
        de.dalridor.bis.stamm.CurrencyFrame frame = new de.dalridor.bis.stamm.CurrencyFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("WAEHRUNGS_VERWALTUNG"), true, 800, 580, true, true, true, true);
    }
}
