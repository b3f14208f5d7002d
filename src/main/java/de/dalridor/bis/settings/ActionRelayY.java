/*
 * Forwards each action event unchanged to the app's onActionY handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayY implements ActionListener {
    final BisApp app;

    ActionRelayY(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionY(e);
    }
}
