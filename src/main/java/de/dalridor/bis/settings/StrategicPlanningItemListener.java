package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onStrategicPlanningMenuClicked and keeps no state.
 */
class StrategicPlanningItemListener implements ActionListener {
    final BisApp app;

    StrategicPlanningItemListener(BisApp app) {
        this.app = app;
    }

    /**
     * The event is passed as received, so BisApp can still read its source and command.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onStrategicPlanningMenuClicked(e);
    }
}
