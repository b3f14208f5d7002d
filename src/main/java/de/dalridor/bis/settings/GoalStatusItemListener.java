package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTargetStatusClicked and keeps no state.
 */
class GoalStatusItemListener implements ActionListener {
    final BisApp app;

    /**
     * The app reference is final, so the target never changes after construction.
     */
    GoalStatusItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTargetStatusClicked(e);
    }
}
