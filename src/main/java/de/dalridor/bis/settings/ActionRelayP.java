/*
 * Forwards each action event unchanged to the app's onActionP handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayP implements ActionListener {
    final BisApp app;

    ActionRelayP(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionP(e);
    }
}
