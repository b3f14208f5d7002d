package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTradingDiaryItemClicked and keeps no state.
 */
class DiaryButtonListener implements ActionListener {
    final BisApp app;

    /**
     * A null app is only detected when an action fires, via NullPointerException.
     */
    DiaryButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTradingDiaryItemClicked(e);
    }
}
