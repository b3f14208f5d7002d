package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onActionB and keeps no state.
 */
class ActionRelayB implements ActionListener {
    final BisApp app;

    ActionRelayB(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionB(e);
    }
}
