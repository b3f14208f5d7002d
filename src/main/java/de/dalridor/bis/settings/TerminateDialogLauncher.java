/*
 * On each run, builds a new DateRangeFrame and passes it to the shared AppConfig2 instance, which
 * shows it at 800 by 600 with the title taken from the TERMINE entry of the BisApp resource
 * bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.tools.DateRangeFrame;
import java.util.ResourceBundle;

class TerminateDialogLauncher implements Runnable {
    final BisApp app;

    TerminateDialogLauncher(BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        DateRangeFrame frame = new DateRangeFrame();
        AppConfig2.getInstance().showConfiguredFrame(frame,
                ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("TERMINE"), true, 800, 600, true, true,
                true, true);
    }
}
