package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onGoalsClicked and keeps no state.
 */
class GoalsButtonListener implements ActionListener {
    final BisApp app;

    /**
     * Keeps the given app; the event is forwarded unchanged.
     */
    GoalsButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onGoalsClicked(e);
    }
}
