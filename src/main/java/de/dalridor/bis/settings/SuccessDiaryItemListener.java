package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onSuccessDiaryMenuClicked and keeps no state.
 */
class SuccessDiaryItemListener implements ActionListener {
    final BisApp app;

    /**
     * The constructor does not check for null; the first event would throw then.
     */
    SuccessDiaryItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onSuccessDiaryMenuClicked(e);
    }
}
