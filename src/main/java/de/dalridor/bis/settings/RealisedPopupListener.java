package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onRealisedPositionsClicked and keeps no state.
 */
class RealisedPopupListener implements ActionListener {
    final BisApp app;

    RealisedPopupListener(BisApp app) {
        this.app = app;
    }

    /**
     * The event reaches BisApp as received, so its source and command are still available there.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onRealisedPositionsClicked(e);
    }
}
