package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onIdeaCategoriesClicked and keeps no state.
 */
class IdeasCategoriesItemListener implements ActionListener {
    final BisApp app;

    /**
     * The event is handed on as received, including its source and command.
     */
    IdeasCategoriesItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onIdeaCategoriesClicked(e);
    }
}
