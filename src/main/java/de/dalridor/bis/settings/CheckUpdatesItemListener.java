/*
 * Keeps the BisApp passed at construction and calls its onUpdateCheckClicked with each action
 * event, keeping no further state.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.onUpdateCheckClicked.
 */
class CheckUpdatesItemListener implements ActionListener {
    final BisApp app;

    CheckUpdatesItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onUpdateCheckClicked(e);
    }
}
