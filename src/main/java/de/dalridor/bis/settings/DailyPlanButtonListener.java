package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onPositionPlanningClicked and keeps no state.
 */
class DailyPlanButtonListener implements ActionListener {
    final BisApp app;

    DailyPlanButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed on unchanged to the planning handler.
        app.onPositionPlanningClicked(e);
    }
}
