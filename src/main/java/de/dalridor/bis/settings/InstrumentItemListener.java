package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onPrintableReportClicked and keeps no state.
 */
class InstrumentItemListener implements ActionListener {
    final BisApp app;

    /**
     * The event is forwarded unchanged; this listener adds no handling of its own.
     */
    InstrumentItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onPrintableReportClicked(e);
    }
}
