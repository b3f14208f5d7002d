/*
 * Creates a new MemoManagerFrame, referenced by its fully qualified name, on each run and shows it
 * through AppConfig2, titled from the BisApp bundle's MEMO-VERWALTUNG key.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.stamm.MemoManagerFrame;
import java.util.ResourceBundle;

class OpenMemo implements Runnable {

    final BisApp app;

    OpenMemo(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        de.dalridor.bis.stamm.MemoManagerFrame frm = new de.dalridor.bis.stamm.MemoManagerFrame();
        AppConfig2.getInstance().showConfiguredFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MEMO-VERWALTUNG"), true, 800, 600, true, true, true, true);
    }
}
