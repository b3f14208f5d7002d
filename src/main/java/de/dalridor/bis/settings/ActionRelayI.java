/*
 * Forwards each action event unchanged to the app's onActionI handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayI implements ActionListener {
    final BisApp app;

    ActionRelayI(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionI(e);
    }
}
