package de.dalridor.bis.settings;

/**
 * Öffnet den Dialog zur Report-Ausgabe
 */
class OpenDefaultReportTask implements Runnable {
    final BisApp app;

    OpenDefaultReportTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Dialog zur Ausgabe des Reports erzeugen
        de.dalridor.bis.report.ProfitLossByCurrencyFrame frame = new de.dalridor.bis.report.ProfitLossByCurrencyFrame();

        // Dialog anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, null, true);
    }
}
