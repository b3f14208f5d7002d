package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Signalverwaltung
 */
class OpenSignalTask implements Runnable {
    final BisApp app;

    OpenSignalTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Signale erzeugen
        de.dalridor.bis.stamm.SignalTreeFrame frame = new de.dalridor.bis.stamm.SignalTreeFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("SIGNAL_VERWALTUNG"), true, 600, 400, true, true, true, true);
    }
}
