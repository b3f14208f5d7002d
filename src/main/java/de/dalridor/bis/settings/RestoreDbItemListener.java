/*
 * Holds the BisApp it was built with and, for each action, calls restoreBackup without passing the
 * event on.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.restoreBackup.
 */
class RestoreDbItemListener implements ActionListener {
    final BisApp app;

    RestoreDbItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.restoreBackup();
    }
}
