package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onAttentionClicked and keeps no state.
 */
class AlertTrainerButtonListener implements ActionListener {
    final BisApp app;

    AlertTrainerButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null app fails only when an event arrives, not at construction.
        app.onAttentionClicked(e);
    }
}
