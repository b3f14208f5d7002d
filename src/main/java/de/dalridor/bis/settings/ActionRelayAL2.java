/*
 * Forwards each action event unchanged to the app's onActionAL2 handler, keeping no logic or state
 * of its own.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAL2 implements ActionListener {
    final BisApp app;

    ActionRelayAL2(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAL2(e);
    }
}
