/*
 * Forwards each action event unchanged to the app's onActionAV handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAV implements ActionListener {
    final BisApp app;

    ActionRelayAV(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAV(e);
    }
}
