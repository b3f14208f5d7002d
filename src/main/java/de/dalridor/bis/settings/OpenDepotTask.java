package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Depotverwaltung
 */
class OpenDepotTask implements Runnable {
    final BisApp app;

    OpenDepotTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Depots erzeugen
        de.dalridor.bis.stamm.DepotFrame frame = new de.dalridor.bis.stamm.DepotFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("DEPOT_VERWALTUNG"), true, 640, 480, true, true, true, true);
    }
}
