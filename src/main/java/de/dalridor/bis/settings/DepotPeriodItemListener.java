package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onChartReportClicked and keeps no state.
 */
class DepotPeriodItemListener implements ActionListener {
    final BisApp app;

    /**
     * A null app is accepted here and fails with NullPointerException on the first action.
     */
    DepotPeriodItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onChartReportClicked(e);
    }
}
