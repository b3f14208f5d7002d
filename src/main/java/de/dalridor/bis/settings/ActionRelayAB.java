package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onActionAB and keeps no state.
 */
class ActionRelayAB implements ActionListener {
    final BisApp app;

    ActionRelayAB(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAB(e);
    }
}
