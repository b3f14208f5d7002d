package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onBriefingClicked and keeps no state.
 */
class BriefingPopupListener implements ActionListener {
    final BisApp app;

    BriefingPopupListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed on unchanged to the popup handler.
        app.onBriefingClicked(e);
    }
}
