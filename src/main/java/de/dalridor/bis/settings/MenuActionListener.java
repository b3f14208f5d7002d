/*
 * Relays each action event it receives to the application's onMenuAction handler, so one handler
 * serves all menu actions.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener {

    final BisApp app;

    MenuActionListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMenuAction(e);
    }
}
