/*
 * Creates a new BriefingFrame each time it runs and hands it to AppConfig2 for display, titled
 * from the BisApp bundle's BRIEFING_UND_KOMMENTAR entry.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.diary.BriefingFrame;
import java.util.ResourceBundle;

class OpenBriefing implements Runnable {

    final BisApp app;

    OpenBriefing(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        BriefingFrame frm = new BriefingFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("BRIEFING_UND_KOMMENTAR"), true, 640, 480, true, true, true, true);
    }
}
