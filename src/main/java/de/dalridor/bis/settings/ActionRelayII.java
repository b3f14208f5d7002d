/*
 * Forwards each action event unchanged to the app's onActionII handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayII implements ActionListener {
    final BisApp app;

    ActionRelayII(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionII(e);
    }
}
