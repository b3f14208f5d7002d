/*
 * Forwards each action event unchanged to the app's onActionO handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayO implements ActionListener {
    final BisApp app;

    ActionRelayO(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionO(e);
    }
}
