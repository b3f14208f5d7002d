package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onGoalsMenuClicked and keeps no state.
 */
class GoalsItemListener implements ActionListener {
    final BisApp app;

    /**
     * A null app is detected only on the first action.
     */
    GoalsItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onGoalsMenuClicked(e);
    }
}
