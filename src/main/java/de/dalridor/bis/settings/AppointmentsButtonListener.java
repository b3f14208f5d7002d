package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTerminateClicked and keeps no state.
 */
class AppointmentsButtonListener implements ActionListener {
    final BisApp app;

    AppointmentsButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each button action reaches the same app instance given at construction.
        app.onTerminateClicked(e);
    }
}
