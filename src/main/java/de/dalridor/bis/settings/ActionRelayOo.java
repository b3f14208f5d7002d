/*
 * Forwards each action event unchanged to the app's onActionOo handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayOo implements ActionListener {
    final BisApp app;

    ActionRelayOo(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionOo(e);
    }
}
