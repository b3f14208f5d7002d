package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onNotesClicked and keeps no state.
 */
class NotesButtonListener implements ActionListener {
    final BisApp app;

    /**
     * The app is kept unchanged; every event goes to it.
     */
    NotesButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onNotesClicked(e);
    }
}
