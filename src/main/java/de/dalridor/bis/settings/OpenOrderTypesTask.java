package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Order-Typen
 */
class OpenOrderTypesTask implements Runnable {
    final BisApp app;

    OpenOrderTypesTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Order-Typen erzeugen
        de.dalridor.bis.stamm.OrderTypeFrame frame = new de.dalridor.bis.stamm.OrderTypeFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ORDER_TYPEN"), true, 580, 200, true, true, true, true);
    }
}
