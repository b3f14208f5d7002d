/*
 * Forwards each action event unchanged to the app's onActionAX handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAX implements ActionListener {
    final BisApp app;

    ActionRelayAX(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAX(e);
    }
}
