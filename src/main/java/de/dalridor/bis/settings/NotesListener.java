/*
 * Relays each action event it receives to the application's onNotes handler without inspecting or
 * changing it.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NotesListener implements ActionListener {

    final BisApp app;

    NotesListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onNotes(e);
    }
}
