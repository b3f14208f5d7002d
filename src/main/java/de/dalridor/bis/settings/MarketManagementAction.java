package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Märkte
 */
class MarketManagementAction implements Runnable {
    final BisApp app;

    MarketManagementAction(BisApp app) {
        this.app = app;
    }

    /**
     * Each run creates a new frame. getString throws MissingResourceException if MAERKTE_VERWALTEN
     * is missing from the bundle.
     */
    @Override
    public void run() {
        // Frame zur Verwaltung der Märkte erzeugen
        de.dalridor.bis.stamm.MarketFrame frame = new de.dalridor.bis.stamm.MarketFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MAERKTE_VERWALTEN"), true, 600, 400, true, true, true, true);
    }
}
