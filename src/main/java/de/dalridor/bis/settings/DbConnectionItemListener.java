/*
 * Keeps the BisApp passed at construction and calls its onDbConnectionClicked with each action
 * event it receives.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.onDbConnectionClicked.
 */
class DbConnectionItemListener implements ActionListener {
    final BisApp app;

    DbConnectionItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onDbConnectionClicked(e);
    }
}
