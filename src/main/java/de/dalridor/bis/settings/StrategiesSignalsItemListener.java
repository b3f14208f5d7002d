package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onSummaryReportClicked and keeps no state.
 */
class StrategiesSignalsItemListener implements ActionListener {
    final BisApp app;

    /**
     * Accepts any BisApp, including null, which only fails once an event arrives.
     */
    StrategiesSignalsItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onSummaryReportClicked(e);
    }
}
