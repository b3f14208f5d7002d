package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onPlanPointsReportClicked and keeps no state.
 */
class TradingJournalPointsItemListener implements ActionListener {
    final BisApp app;

    TradingJournalPointsItemListener(BisApp app) {
        this.app = app;
    }

    /**
     * The event object reaches BisApp unchanged, so BisApp can still tell which component fired
     * it.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onPlanPointsReportClicked(e);
    }
}
