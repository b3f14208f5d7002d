/*
 * Forwards each action event unchanged to the app's onActionAD handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAD implements ActionListener {
    final BisApp app;

    ActionRelayAD(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAD(e);
    }
}
