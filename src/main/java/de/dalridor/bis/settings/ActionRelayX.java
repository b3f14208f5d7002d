/*
 * Forwards each action event unchanged to the app's onActionX handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayX implements ActionListener {
    final BisApp app;

    ActionRelayX(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionX(e);
    }
}
