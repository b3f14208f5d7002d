package de.dalridor.bis.settings;

/**
 * Öffnet Statistik und Performance in Punkten je Handelsinstrument
 */
class PrintableReportAction implements Runnable {
    final BisApp app;

    PrintableReportAction(BisApp app) {
        this.app = app;
    }

    /**
     * A new report frame is created on every run, with no title passed.
     */
    @Override
    public void run() {
        // Dialog für die Reportausgabe erzeugen
        de.dalridor.bis.report.PerformancePointsFrame frame = new de.dalridor.bis.report.PerformancePointsFrame();

        // Dialog anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, null, true);
    }
}
