package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet die Verwaltung der Handelsinstrumente
 */
class OpenTradeInstrumentsTask implements Runnable {
    final BisApp app;

    OpenTradeInstrumentsTask(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Frame zur Verwaltung der Instrumente erzeugen
        de.dalridor.bis.stamm.InstrumentFrame frame = new de.dalridor.bis.stamm.InstrumentFrame();

        // Frame konfigurieren und anzeigen
        AppConfig2.getInstance().showConfiguredFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("VERWALTUNG_HANDELSINSTRUMENTE"), true, 760, 490, true, true, true, true);
    }
}
