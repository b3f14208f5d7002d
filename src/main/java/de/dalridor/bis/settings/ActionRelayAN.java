/*
 * Forwards each action event unchanged to the app's onActionAN handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayAN implements ActionListener {
    final BisApp app;

    ActionRelayAN(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAN(e);
    }
}
