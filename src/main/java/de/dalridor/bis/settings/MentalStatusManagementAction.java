package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Mentalstatus
 */
class MentalStatusManagementAction implements Runnable {
    final BisApp app;

    MentalStatusManagementAction(BisApp app) {
        this.app = app;
    }

    /**
     * Each run creates a new frame. getString throws MissingResourceException if the key
     * MENTALSTATUS_VERWALTEN is absent from the BisApp bundle.
     */
    @Override
    public void run() {
        // Frame zur Verwaltung der Mentalstatus erzeugen
        de.dalridor.bis.stamm.MentalstatusFrame frame = new de.dalridor.bis.stamm.MentalstatusFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MENTALSTATUS_VERWALTEN"), true, 600, 400, true, true, true, true);
    }
}
