package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onStrategicPlanningClicked and keeps no state.
 */
class WeeklyPlanButtonListener implements ActionListener {
    final BisApp app;

    /**
     * Fixed at construction; the event reaches BisApp unchanged, without copying or filtering.
     */
    WeeklyPlanButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onStrategicPlanningClicked(e);
    }
}
