package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTradingDiaryClicked and keeps no state.
 */
class DiaryPopupListener implements ActionListener {
    final BisApp app;

    /**
     * The event is passed through as received, including its source and action command.
     */
    DiaryPopupListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTradingDiaryClicked(e);
    }
}
