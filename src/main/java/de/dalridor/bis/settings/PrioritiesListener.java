/*
 * Relays each action event it receives to the application's onPriorities handler without
 * inspecting or changing it.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrioritiesListener implements ActionListener {

    final BisApp app;

    PrioritiesListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onPriorities(e);
    }
}
