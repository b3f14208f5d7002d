package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Ziel-Kategorien
 */
class TargetCategoryManagementAction implements Runnable {
    final BisApp app;

    TargetCategoryManagementAction(BisApp app) {
        this.app = app;
    }

    /**
     * Each run builds a new panel; a missing KATEGORIEN_VERWALTEN key in the BisApp bundle throws
     * MissingResourceException.
     */
    @Override
    public void run() {
        // Frame zur Verwaltung der Ziel-Kategorien erzeugen
        de.dalridor.bis.tools.CategoryPanel frame = new de.dalridor.bis.tools.CategoryPanel();

        // Frame anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("KATEGORIEN_VERWALTEN"), true);
    }
}
