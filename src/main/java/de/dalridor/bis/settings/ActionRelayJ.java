/*
 * Forwards each action event unchanged to the app's onActionJ handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayJ implements ActionListener {
    final BisApp app;

    ActionRelayJ(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionJ(e);
    }
}
