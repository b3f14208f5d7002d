/*
 * Creates a new FrmDashBoard on each run and makes it visible directly, bypassing AppConfig2's
 * frame configuration.
 */
package de.dalridor.bis.settings;

import de.dalridor.bis.dashboard.FrmDashBoard;

class OpenDashBoard implements Runnable {

    final BisApp app;

    OpenDashBoard(final BisApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        FrmDashBoard frm = new FrmDashBoard();
        frm.setVisible(true);
    }
}
