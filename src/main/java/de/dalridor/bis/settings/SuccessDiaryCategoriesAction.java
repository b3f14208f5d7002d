package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Kategorien des Erfolgstagebuchs
 */
class SuccessDiaryCategoriesAction implements Runnable {
    final BisApp app;

    SuccessDiaryCategoriesAction(BisApp app) {
        this.app = app;
    }

    /**
     * Each run builds a new frame; a missing KATEGORIEN_ERFOLGSTAGEBUCH key in the BisApp bundle
     * throws MissingResourceException.
     */
    @Override
    public void run() {
        // Frame zur Verwaltung der Kategorien erzeugen
        de.dalridor.bis.tools.CategoryFrame frame = new de.dalridor.bis.tools.CategoryFrame();

        // Frame anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("KATEGORIEN_ERFOLGSTAGEBUCH"), true);
    }
}
