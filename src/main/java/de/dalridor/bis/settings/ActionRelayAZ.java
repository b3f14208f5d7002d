/*
 * Forwards each action event unchanged to the app's onActionAZ handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAZ implements ActionListener {
    final BisApp app;

    ActionRelayAZ(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAZ(e);
    }
}
