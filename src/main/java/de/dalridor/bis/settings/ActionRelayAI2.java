package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onActionAI2 and keeps no state.
 */
class ActionRelayAI2 implements ActionListener {
    final BisApp app;

    ActionRelayAI2(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAI2(e);
    }
}
