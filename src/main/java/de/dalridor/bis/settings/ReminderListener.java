/*
 * Relays each action event it receives to the application's onReminder handler without inspecting
 * or changing it.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReminderListener implements ActionListener {

    final BisApp app;

    ReminderListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onReminder(e);
    }
}
