/*
 * Forwards each action event unchanged to the app's onActionAL handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAL implements ActionListener {
    final BisApp app;

    ActionRelayAL(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAL(e);
    }
}
