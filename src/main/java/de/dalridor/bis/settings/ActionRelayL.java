/*
 * Forwards each action event unchanged to the app's onActionL handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayL implements ActionListener {
    final BisApp app;

    ActionRelayL(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionL(e);
    }
}
