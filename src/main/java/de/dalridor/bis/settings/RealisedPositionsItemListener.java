package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onRealisedPositionsMenuClicked and keeps no state.
 */
class RealisedPositionsItemListener implements ActionListener {
    final BisApp app;

    RealisedPositionsItemListener(BisApp app) {
        this.app = app;
    }

    /**
     * Stateless apart from app, so one instance can be registered on several components.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onRealisedPositionsMenuClicked(e);
    }
}
