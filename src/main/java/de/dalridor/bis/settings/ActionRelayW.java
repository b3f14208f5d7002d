/*
 * Forwards each action event unchanged to the app's onActionW handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayW implements ActionListener {
    final BisApp app;

    ActionRelayW(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionW(e);
    }
}
