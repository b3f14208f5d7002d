/*
 * Builds a new StatusPanel and shows it through AppConfig2's showDialogFrame, titled from the
 * BisApp bundle's MASSNAHMEN_STATUS_VERWALTEN entry, rather than the configured-frame path.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.tools.StatusPanel;
import java.util.ResourceBundle;

class OpenMeasureStatus implements Runnable {

    final BisApp app;

    OpenMeasureStatus(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        StatusPanel frm = new StatusPanel();
        AppConfig2.getInstance().showDialogFrame(frm, ResourceBundle.getBundle("de/dalridor/language/BisApp").getString("MASSNAHMEN_STATUS_VERWALTEN"), true);
    }
}
