/*
 * Holds the BisApp given at construction and hands each action event, as received, to its
 * onAboutClicked method.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.onAboutClicked.
 */
class AboutItemListener implements ActionListener {
    final BisApp app;

    AboutItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onAboutClicked(e);
    }
}
