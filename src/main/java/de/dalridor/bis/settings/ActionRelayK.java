/*
 * Forwards each action event unchanged to the app's onActionK handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayK implements ActionListener {
    final BisApp app;

    ActionRelayK(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionK(e);
    }
}
