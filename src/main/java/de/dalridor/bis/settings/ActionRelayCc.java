/*
 * Forwards each action event unchanged to the app's onActionCc handler, keeping no logic or state
 * here.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayCc implements ActionListener {
    final BisApp app;

    ActionRelayCc(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onActionCc(e);
    }
}
