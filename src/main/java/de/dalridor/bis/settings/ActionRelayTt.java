/*
 * Forwards each action event unchanged to the app's onActionTt handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayTt implements ActionListener {
    final BisApp app;

    ActionRelayTt(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionTt(e);
    }
}
