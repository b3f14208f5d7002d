package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onExitClicked and keeps no state.
 */
class ExitItemListener implements ActionListener {
    final BisApp app;

    /**
     * The app is kept as given; every event goes to the same instance.
     */
    ExitItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onExitClicked(e);
    }
}
