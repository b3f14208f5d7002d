/*
 * Builds a fresh AlarmFrame on each run and passes it to the AppConfig2 singleton for display
 * under the localized ATTENTION_FRAME_TITLE text; a missing key throws before display.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.alarm.AlarmFrame;
import java.util.ResourceBundle;

class OpenAttention implements Runnable {

    final BisApp app;

    OpenAttention(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        AlarmFrame frm = new AlarmFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("ATTENTION_FRAME_TITLE"), true, 800, 600, true, true, true, true);
    }
}
