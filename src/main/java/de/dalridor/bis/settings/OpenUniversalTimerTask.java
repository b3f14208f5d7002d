/*
 * Builds a new universal timer frame on each run and shows it as a dialog through the shared
 * AppConfig2 instance, titled from the BisApp bundle key UNIVERSAL_TIMER.
 */
package de.dalridor.bis.settings;

import java.util.ResourceBundle;

/**
 * Öffnet den Universal-Timer
 */
class OpenUniversalTimerTask implements Runnable {
    final BisApp app;

    OpenUniversalTimerTask(BisApp app) {
        this.app = app;
    }

    /**
     * Each run makes a new TimerFrame, so repeated calls open separate timers.
     */
    @Override
    public void run() {
        // Dialog für den universalen Timer erzeugen
        de.dalridor.bis.tools.TimerFrame frame = new de.dalridor.bis.tools.TimerFrame();

        // Dialog anzeigen
        AppConfig2.getInstance().showDialogFrame(frame, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("UNIVERSAL_TIMER"), true);
    }
}
