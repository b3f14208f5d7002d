/*
 * Forwards each action event unchanged to the app's onActionG handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayG implements ActionListener {
    final BisApp app;

    ActionRelayG(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionG(e);
    }
}
