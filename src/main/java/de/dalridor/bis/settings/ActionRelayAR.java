/*
 * Forwards each action event unchanged to the app's onActionAR handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAR implements ActionListener {
    final BisApp app;

    ActionRelayAR(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAR(e);
    }
}
