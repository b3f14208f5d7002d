/*
 * Forwards each action event unchanged to the app's onActionAJ2 handler, keeping no logic or state
 * of its own.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAJ2 implements ActionListener {
    final BisApp app;

    ActionRelayAJ2(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAJ2(e);
    }
}
