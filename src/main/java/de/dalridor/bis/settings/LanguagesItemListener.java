/*
 * Relays each action event, unchanged, to the languages handler of the BisApp passed to the
 * constructor.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.onLanguagesClicked.
 */
class LanguagesItemListener implements ActionListener {
    final BisApp app;

    LanguagesItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onLanguagesClicked(e);
    }
}
