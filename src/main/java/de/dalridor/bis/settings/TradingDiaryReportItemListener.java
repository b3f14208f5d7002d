package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onTisReportClicked and keeps no state.
 */
class TradingDiaryReportItemListener implements ActionListener {
    /**
     * Fixed at construction; every report action reaches this same BisApp instance.
     */
    final BisApp app;

    TradingDiaryReportItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTisReportClicked(e);
    }
}
