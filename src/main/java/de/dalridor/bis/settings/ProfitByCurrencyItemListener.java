package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onDefaultReportClicked and keeps no state.
 */
class ProfitByCurrencyItemListener implements ActionListener {
    /**
     * Set once by the constructor and never reassigned; every event reaches this same BisApp
     * instance.
     */
    final BisApp app;

    ProfitByCurrencyItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onDefaultReportClicked(e);
    }
}
