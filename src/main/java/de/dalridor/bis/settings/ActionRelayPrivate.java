/*
 * Forwards each action event unchanged to the app's onActionAW handler, keeping no logic or state
 * beyond the app reference.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayPrivate implements ActionListener {
    final BisApp app;

    ActionRelayPrivate(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionAW(e);
    }
}
