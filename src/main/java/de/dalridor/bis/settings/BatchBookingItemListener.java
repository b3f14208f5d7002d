/*
 * Keeps the BisApp passed at construction and calls its onStapelBuchungMenuClicked with each
 * action event it receives, adding no state of its own.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards batch booking menu actions unchanged to BisApp.onStapelBuchungMenuClicked.
 */
class BatchBookingItemListener implements ActionListener {

    final BisApp app;

    BatchBookingItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onStapelBuchungMenuClicked(e);
    }
}
