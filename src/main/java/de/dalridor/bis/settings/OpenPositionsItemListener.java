package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onOpenPositionsMenuClicked and keeps no state.
 */
class OpenPositionsItemListener implements ActionListener {
    final BisApp app;

    /**
     * The final field binds the listener to one app for its lifetime.
     */
    OpenPositionsItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onOpenPositionsMenuClicked(e);
    }
}
