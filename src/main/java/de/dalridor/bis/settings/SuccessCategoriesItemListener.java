package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onSuccessCategoriesClicked and keeps no state.
 */
class SuccessCategoriesItemListener implements ActionListener {
    final BisApp app;

    SuccessCategoriesItemListener(BisApp app) {
        this.app = app;
    }

    /**
     * The event object reaches BisApp unchanged; nothing is filtered, copied or delayed.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onSuccessCategoriesClicked(e);
    }
}
