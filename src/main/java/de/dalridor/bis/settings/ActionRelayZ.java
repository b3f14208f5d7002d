/*
 * Forwards each action event unchanged to the app's onActionZ handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayZ implements ActionListener {
    final BisApp app;

    ActionRelayZ(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionZ(e);
    }
}
