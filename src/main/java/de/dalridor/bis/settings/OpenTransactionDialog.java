/*
 * Creates a new DiaryFrame each time it runs and shows it through AppConfig2, titled from the
 * BisApp bundle's TRANSAKTION_DIALOGBUCHUNG key, which is separate from the DiaryFrame3 opener.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.diary.DiaryFrame;
import java.util.ResourceBundle;

class OpenTransactionDialog implements Runnable {

    final BisApp app;

    OpenTransactionDialog(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        DiaryFrame frm = new DiaryFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("TRANSAKTION_DIALOGBUCHUNG"), true, 800, 600, true, true, true, true);
    }
}
