package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards measure status actions unchanged to BisApp.onMeasureStatus; holds no own state.
 */
class MeasureStatusListener implements ActionListener {

    final BisApp app;

    MeasureStatusListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMeasureStatus(e);
    }
}
