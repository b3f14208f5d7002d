/*
 * Forwards each action event unchanged to the app's onActionAG handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAG implements ActionListener {
    final BisApp app;

    ActionRelayAG(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAG(e);
    }
}
