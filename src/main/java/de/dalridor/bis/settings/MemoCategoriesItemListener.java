package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onCategoriesClicked and keeps no state.
 */
class MemoCategoriesItemListener implements ActionListener {
    final BisApp app;

    /**
     * The target app is fixed at construction because the field is final.
     */
    MemoCategoriesItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onCategoriesClicked(e);
    }
}
