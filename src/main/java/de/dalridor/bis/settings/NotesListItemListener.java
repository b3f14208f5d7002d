package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards notes actions unchanged to BisApp.onNotesMenuClicked; holds no own state.
 */
class NotesListItemListener implements ActionListener {

    final BisApp app;

    /**
     * A null app is only detected when the first action arrives.
     */
    NotesListItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onNotesMenuClicked(e);
    }
}
