/*
 * Forwards each action event unchanged to the app's onActionAP handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAP implements ActionListener {
    final BisApp app;

    ActionRelayAP(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAP(e);
    }
}
