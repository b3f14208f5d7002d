package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onSollplanungClicked and keeps no state.
 */
class TargetPlanningItemListener implements ActionListener {
    /**
     * Fixed at construction; every Sollplanung action reaches this same BisApp instance.
     */
    final BisApp app;

    TargetPlanningItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onSollplanungClicked(e);
    }
}
