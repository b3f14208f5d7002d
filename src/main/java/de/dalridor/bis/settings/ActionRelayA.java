package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onActionA and keeps no state.
 */
class ActionRelayA implements ActionListener {
    final BisApp app;

    ActionRelayA(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionA(e);
    }
}
