/*
 * Forwards each action event unchanged to the app's onActionAC handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAC implements ActionListener {
    final BisApp app;

    ActionRelayAC(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAC(e);
    }
}
