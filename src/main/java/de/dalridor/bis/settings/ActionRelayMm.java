/*
 * Forwards each action event unchanged to the app's onActionMm handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayMm implements ActionListener {
    final BisApp app;

    ActionRelayMm(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionMm(e);
    }
}
