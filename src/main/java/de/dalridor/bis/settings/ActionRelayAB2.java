package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onActionAB2 and keeps no state.
 */
class ActionRelayAB2 implements ActionListener {
    final BisApp app;

    ActionRelayAB2(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAB2(e);
    }
}
