package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTerminateMenuClicked and keeps no state.
 */
class AppointmentsItemListener implements ActionListener {
    final BisApp app;

    AppointmentsItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each menu action reaches the same app instance given at construction.
        app.onTerminateMenuClicked(e);
    }
}
