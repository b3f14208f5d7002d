/*
 * Keeps the BisApp passed at construction and calls its onExtraClicked with each action event it
 * receives.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.onExtraClicked.
 */
class CountriesItemListener implements ActionListener {
    final BisApp app;

    CountriesItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onExtraClicked(e);
    }
}
