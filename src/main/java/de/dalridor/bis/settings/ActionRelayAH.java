/*
 * Forwards each action event unchanged to the app's onActionAH handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAH implements ActionListener {
    final BisApp app;

    ActionRelayAH(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAH(e);
    }
}
