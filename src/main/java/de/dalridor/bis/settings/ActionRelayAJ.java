/*
 * Forwards each action event unchanged to the app's onActionAJ handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAJ implements ActionListener {
    final BisApp app;

    ActionRelayAJ(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAJ(e);
    }
}
