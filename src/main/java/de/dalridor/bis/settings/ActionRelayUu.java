/*
 * Forwards each action event unchanged to the app's onActionUu handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayUu implements ActionListener {
    final BisApp app;

    ActionRelayUu(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionUu(e);
    }
}
