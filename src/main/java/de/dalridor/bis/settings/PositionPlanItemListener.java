package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onPositionPlanningMenuClicked and keeps no state.
 */
class PositionPlanItemListener implements ActionListener {
    final BisApp app;

    /**
     * A null app fails with NullPointerException only on the first action.
     */
    PositionPlanItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onPositionPlanningMenuClicked(e);
    }
}
