package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Zeitebenen
 */
class TimeLevelManagementAction implements Runnable {
    final BisApp app;

    TimeLevelManagementAction(BisApp app) {
        this.app = app;
    }

    /**
     * Uses showConfiguredFrame rather than showDialogFrame; a missing ZEITEBENEN_VERWALTEN key in
     * the BisApp bundle throws MissingResourceException.
     */
    @Override
    public void run() {
        // Frame zur Verwaltung der Zeitebenen erzeugen
        de.dalridor.bis.stamm.TimeLevelFrame frame = new de.dalridor.bis.stamm.TimeLevelFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ZEITEBENEN_VERWALTEN"), true, 600, 400, true, true, true, true);
    }
}
