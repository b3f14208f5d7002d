/*
 * Forwards each action event unchanged to the app's onActionU handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayU implements ActionListener {
    final BisApp app;

    ActionRelayU(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionU(e);
    }
}
