/*
 * Forwards each action event unchanged to the app's onActionAK handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAK implements ActionListener {
    final BisApp app;

    ActionRelayAK(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAK(e);
    }
}
