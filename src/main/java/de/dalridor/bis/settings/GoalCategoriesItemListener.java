package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTargetCategoriesClicked and keeps no state.
 */
class GoalCategoriesItemListener implements ActionListener {
    final BisApp app;

    /**
     * A null app fails with NullPointerException only when an action is forwarded.
     */
    GoalCategoriesItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTargetCategoriesClicked(e);
    }
}
