package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onIdeaDiaryClicked and keeps no state.
 */
class IdeasButtonListener implements ActionListener {
    final BisApp app;

    /**
     * Stores the app unchanged; a null app fails on the first action.
     */
    IdeasButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onIdeaDiaryClicked(e);
    }
}
