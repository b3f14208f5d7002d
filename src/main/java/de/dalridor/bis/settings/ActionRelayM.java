/*
 * Forwards each action event unchanged to the app's onActionM handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayM implements ActionListener {
    final BisApp app;

    ActionRelayM(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionM(e);
    }
}
