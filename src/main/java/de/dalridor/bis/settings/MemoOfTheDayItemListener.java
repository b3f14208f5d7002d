package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onDayMemoClicked and keeps no state.
 */
class MemoOfTheDayItemListener implements ActionListener {
    final BisApp app;

    /**
     * The event is passed through unchanged, source and action command included.
     */
    MemoOfTheDayItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onDayMemoClicked(e);
    }
}
