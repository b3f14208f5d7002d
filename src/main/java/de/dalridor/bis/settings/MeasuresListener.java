package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards measures actions unchanged to BisApp.onMeasures; holds no own state.
 */
class MeasuresListener implements ActionListener {

    final BisApp app;

    MeasuresListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMeasures(e);
    }
}
