/*
 * Forwards each action event unchanged to the app's onActionC2 handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayC2 implements ActionListener {
    final BisApp app;

    ActionRelayC2(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionC2(e);
    }
}
