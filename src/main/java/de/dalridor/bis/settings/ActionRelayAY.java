/*
 * Forwards each action event unchanged to the app's onActionAY handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAY implements ActionListener {
    final BisApp app;

    ActionRelayAY(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAY(e);
    }
}
