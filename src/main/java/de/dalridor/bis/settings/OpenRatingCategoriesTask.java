package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Bewertungs-Kategorien
 */
class OpenRatingCategoriesTask implements Runnable {
    final BisApp app;

    OpenRatingCategoriesTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Bewertungs-Kategorien erzeugen
        de.dalridor.bis.tools.RatingCategoryFrame frame = new de.dalridor.bis.tools.RatingCategoryFrame();

        // Frame anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("BEWERTUNGS_KATEGORIEN"), true);
    }
}
