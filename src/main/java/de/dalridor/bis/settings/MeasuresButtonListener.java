package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onMeasuresClicked and keeps no state.
 */
class MeasuresButtonListener implements ActionListener {
    final BisApp app;

    /**
     * The event reaches the handler unchanged, including its source and command.
     */
    MeasuresButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMeasuresClicked(e);
    }
}
