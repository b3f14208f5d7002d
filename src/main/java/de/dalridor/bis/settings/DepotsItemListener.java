package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onDepotClicked and keeps no state.
 */
class DepotsItemListener implements ActionListener {
    final BisApp app;

    /**
     * The app reference is fixed at construction; one listener always targets the same app.
     */
    DepotsItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onDepotClicked(e);
    }
}
