/*
 * Forwards each action event unchanged to the app's onActionN handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayN implements ActionListener {
    final BisApp app;

    ActionRelayN(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionN(e);
    }
}
