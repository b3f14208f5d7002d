/*
 * Forwards each action event unchanged to the app's onActionDd handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayDd implements ActionListener {
    final BisApp app;

    ActionRelayDd(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionDd(e);
    }
}
