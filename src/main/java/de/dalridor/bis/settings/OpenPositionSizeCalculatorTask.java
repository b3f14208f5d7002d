/*
 * Builds a new position size calculator on each run and shows it as a dialog through the shared
 * AppConfig2 instance, titled from the BisApp bundle key POSITIONSGROESSEN_RECHNER.
 */
package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet den Positionsgrößenrechner
 */
class OpenPositionSizeCalculatorTask implements Runnable {
    final BisApp app;

    OpenPositionSizeCalculatorTask(BisApp app) {
        this.app = app;
    }

    /**
     * Each run creates a fresh calculator, so nothing carries over between openings.
     */
    @Override
    public void run() {
        // Dialog für den Positionsgrößenrechner erzeugen
        de.dalridor.bis.tools.PositionSizeCalculator calculator = new de.dalridor.bis.tools.PositionSizeCalculator();

        // Dialog anzeigen
        AppConfig2.getInstance().showDialogFrame(calculator, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("POSITIONSGROESSEN_RECHNER"), true);
    }
}
