/*
 * Relays each action event, unchanged, to the contact handler of the BisApp passed to the
 * constructor.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.onContactClicked.
 */
class FeedbackItemListener implements ActionListener {
    final BisApp app;

    FeedbackItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onContactClicked(e);
    }
}
