package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Bewertungs-Kriterien
 */
class OpenRatingCriteriaTask implements Runnable {
    final BisApp app;

    OpenRatingCriteriaTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Bewertungs-Kriterien erzeugen
        de.dalridor.bis.tools.CriteriaFrame frame = new de.dalridor.bis.tools.CriteriaFrame();

        // Frame anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("BEWERTUNGS_KRITERIEN"), true);
    }
}
