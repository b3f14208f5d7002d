/*
 * Forwards each action event unchanged to the app's onActionK2 handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayK2 implements ActionListener {
    final BisApp app;

    ActionRelayK2(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionK2(e);
    }
}
