package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onRatingCriteriaClicked and keeps no state.
 */
class CriteriaItemListener implements ActionListener {
    final BisApp app;

    CriteriaItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed on unchanged to the criteria handler.
        app.onRatingCriteriaClicked(e);
    }
}
