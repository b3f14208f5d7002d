package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onStatistikMenuClicked and keeps no state.
 */
class StatisticsItemListener implements ActionListener {
    /**
     * Set once; a null app fails only when the first menu action arrives.
     */
    final BisApp app;

    StatisticsItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onStatistikMenuClicked(e);
    }
}
