/*
 * Forwards each action event unchanged to the app's onActionNn handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayNn implements ActionListener {
    final BisApp app;

    ActionRelayNn(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionNn(e);
    }
}
