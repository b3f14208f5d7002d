package de.dalridor.bis.settings;

/**
 * Öffnet die Auswertung nach Strategien und Signalen
 */
class SummaryReportAction implements Runnable {
    final BisApp app;

    SummaryReportAction(BisApp app) {
        this.app = app;
    }

    /**
     * Each run builds a new frame and hands showDialogFrame a null title with center set.
     */
    @Override
    public void run() {
        // Dialog für die Reportausgabe erzeugen
        de.dalridor.bis.report.StrategySignalsFrame frame = new de.dalridor.bis.report.StrategySignalsFrame();

        // Dialog anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, null, true);
    }
}
