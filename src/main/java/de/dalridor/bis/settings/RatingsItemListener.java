package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onRatingsClicked and keeps no state.
 */
class RatingsItemListener implements ActionListener {
    /**
     * Fixed at construction, so all ratings actions go to the same BisApp instance.
     */
    final BisApp app;

    RatingsItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onRatingsClicked(e);
    }
}
