package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onRatingCategoriesClicked and keeps no state.
 */
class RatingCategoriesItemListener implements ActionListener {
    /**
     * The constructor does not check for null; a null app fails only when the first event arrives.
     */
    final BisApp app;

    RatingCategoriesItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onRatingCategoriesClicked(e);
    }
}
