package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onActionD and keeps no state.
 */
class ActionRelayD implements ActionListener {
    final BisApp app;

    ActionRelayD(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionD(e);
    }
}
