package de.dalridor.bis.settings;

/**
 * Öffnet die Ausgabe des Reports lst_guvDepotWaer.jasper
 */
class GuvDepotReportAction implements Runnable {
    final BisApp app;

    GuvDepotReportAction(BisApp app) {
        this.app = app;
    }

    /**
     * Each run creates a new output frame; nothing is cached between calls.
     */
    @Override
    public void run() {
        // Dialog für die Reportausgabe erzeugen
        de.dalridor.bis.report.OutputFrame frame = new de.dalridor.bis.report.OutputFrame("lst_guvDepotWaer.jasper");

        // Dialog anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, null, true);
    }
}
