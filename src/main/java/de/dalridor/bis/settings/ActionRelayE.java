package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onActionE and keeps no state.
 */
class ActionRelayE implements ActionListener {
    final BisApp app;

    ActionRelayE(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionE(e);
    }
}
