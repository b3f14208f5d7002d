/*
 * Forwards each action event unchanged to the app's onActionAI handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAI implements ActionListener {
    final BisApp app;

    ActionRelayAI(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAI(e);
    }
}
