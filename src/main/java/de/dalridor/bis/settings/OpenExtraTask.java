package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Länderverwaltung
 */
class OpenExtraTask implements Runnable {
    final BisApp app;

    OpenExtraTask(BisApp app) {
        this.app = app;
    }

    /**
     * A new frame is built on each run. getString throws MissingResourceException if
     * VERWALTUNG_LAENDERN is missing.
     */
    @Override
    public void run() {
        // Frame zur Verwaltung der Länder erzeugen
        de.dalridor.bis.stamm.LandFrame frame = new de.dalridor.bis.stamm.LandFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("VERWALTUNG_LAENDERN"), true, 600, 400, true, true, true, true);
    }
}
