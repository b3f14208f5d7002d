/*
 * Forwards each action event unchanged to the app's onActionAE handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAE implements ActionListener {
    final BisApp app;

    ActionRelayAE(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAE(e);
    }
}
