package de.dalridor.bis.settings;

/**
 * Öffnet Statistik und Performance für Depot und Zeitraum
 */
class ChartReportAction implements Runnable {
    final BisApp app;

    ChartReportAction(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Dialog für die Reportausgabe erzeugen
        de.dalridor.bis.report.StatisticsFrame frame = new de.dalridor.bis.report.StatisticsFrame();

        // Dialog anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, null, true);
    }
}
