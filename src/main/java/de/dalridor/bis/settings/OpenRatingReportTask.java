package de.dalridor.bis.settings;

/**
 * Öffnet die Ausgabe des Reports bewertung.jasper
 */
class OpenRatingReportTask implements Runnable {
    final BisApp app;

    OpenRatingReportTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Dialog für die Reportausgabe erzeugen
        de.dalridor.bis.report.OutputFrame frame = new de.dalridor.bis.report.OutputFrame("bewertung.jasper");

        // Dialog anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, null, true);
    }
}
