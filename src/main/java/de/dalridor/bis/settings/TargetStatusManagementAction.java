package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Ziel-Status
 */
class TargetStatusManagementAction implements Runnable {
    final BisApp app;

    TargetStatusManagementAction(BisApp app) {
        this.app = app;
    }

    /**
     * Each run builds a new frame; a missing ZIELSTATUS_VERWALTEN key in the BisApp bundle throws
     * MissingResourceException.
     */
    @Override
    public void run() {
        // Frame zur Verwaltung der Ziel-Status erzeugen
        de.dalridor.bis.tools.StatusFrame frame = new de.dalridor.bis.tools.StatusFrame();

        // Frame anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ZIELSTATUS_VERWALTEN"), true);
    }
}
