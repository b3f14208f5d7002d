package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onActionAA and keeps no state.
 */
class ActionRelayAA implements ActionListener {
    final BisApp app;

    ActionRelayAA(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAA(e);
    }
}
