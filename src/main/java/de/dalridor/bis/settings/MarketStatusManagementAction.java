package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Marktstatus
 */
class MarketStatusManagementAction implements Runnable {
    final BisApp app;

    MarketStatusManagementAction(BisApp app) {
        this.app = app;
    }

    /**
     * A fresh frame is built on every run. The title key MARKTSTATUS_VERWALTEN must exist, or
     * getString throws MissingResourceException.
     */
    @Override
    public void run() {
        // Frame zur Verwaltung der Marktstatus erzeugen
        de.dalridor.bis.stamm.MarktstatusWindow frame = new de.dalridor.bis.stamm.MarktstatusWindow();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MARKTSTATUS_VERWALTEN"), true, 600, 400, true, true, true, true);
    }
}
