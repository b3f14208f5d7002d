package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet das Fenster zur Verwaltung der Handelsinstrument-Typen
 */
class OpenInstrumentTypesTask implements Runnable {
    final BisApp app;

    OpenInstrumentTypesTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Typen erzeugen
        de.dalridor.bis.stamm.WpTypeFrame frame = new de.dalridor.bis.stamm.WpTypeFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("VERWALTUNG_HANDELSINSTRUMENT_TYPEN"), true, 575, 386, true, true, true, true);
    }
}
