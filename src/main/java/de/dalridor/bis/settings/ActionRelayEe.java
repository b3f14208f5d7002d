/*
 * Forwards each action event unchanged to the app's onActionEe handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayEe implements ActionListener {
    final BisApp app;

    ActionRelayEe(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionEe(e);
    }
}
