package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Kategorien des Ideen-Tagebuchs
 */
class IdeaDiaryCategoriesAction implements Runnable {
    final BisApp app;

    IdeaDiaryCategoriesAction(BisApp app) {
        this.app = app;
    }

    /**
     * A new frame is created on each run. getString throws MissingResourceException if
     * KATEGORIEN_IDEEN_TAGEBUCH is missing.
     */
    @Override
    public void run() {
        // Frame zur Verwaltung der Kategorien erzeugen
        de.dalridor.bis.tools.CategoryFrame2 frame = new de.dalridor.bis.tools.CategoryFrame2();

        // Frame anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("KATEGORIEN_IDEEN_TAGEBUCH"), true);
    }
}
