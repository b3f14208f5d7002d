/*
 * Hands each action event to BisApp.openRatingsView, which takes no argument, so the event itself
 * is dropped.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.openRatingsView.
 */
class BackupDbItemListener implements ActionListener {
    final BisApp app;

    BackupDbItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.openRatingsView();
    }
}
