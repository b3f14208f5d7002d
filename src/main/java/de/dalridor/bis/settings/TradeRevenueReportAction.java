package de.dalridor.bis.settings;

/**
 * Öffnet die Ausgabe des Reports tradeRevMaster.jasper
 */
class TradeRevenueReportAction implements Runnable {
    final BisApp app;

    TradeRevenueReportAction(BisApp app) {
        this.app = app;
    }

    /**
     * Each run builds a new frame and hands showDialogFrame a null title with center set.
     */
    @Override
    public void run() {
        // Dialog für die Reportausgabe erzeugen
        de.dalridor.bis.report.OutputFrame frame = new de.dalridor.bis.report.OutputFrame("tradeRevMaster.jasper");

        // Dialog anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, null, true);
    }
}
