/*
 * Each run creates a new DiaryFrame3 and passes it to AppConfig2 for display, titled with the
 * TRADING_TAGEBUCH text looked up in the BisApp resource bundle.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.diary.DiaryFrame3;
import java.util.ResourceBundle;

class OpenTradingDiary implements Runnable {

    final BisApp app;

    OpenTradingDiary(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        DiaryFrame3 frm = new DiaryFrame3();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("TRADING_TAGEBUCH"), true, 1024, 600, true, true, true, true);
    }
}
