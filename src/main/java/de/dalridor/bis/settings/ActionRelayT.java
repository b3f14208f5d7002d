/*
 * Forwards each action event unchanged to the app's onActionT handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayT implements ActionListener {
    final BisApp app;

    ActionRelayT(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionT(e);
    }
}
