package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onStapelBuchungClicked and keeps no state.
 */
class BatchBookingPopupListener implements ActionListener {
    final BisApp app;

    BatchBookingPopupListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed on unchanged to the popup handler.
        app.onStapelBuchungClicked(e);
    }
}
