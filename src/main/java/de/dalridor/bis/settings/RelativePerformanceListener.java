package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards relative performance actions unchanged to BisApp.onRelativePerformance; holds no state.
 */
class RelativePerformanceListener implements ActionListener {

    final BisApp app;

    RelativePerformanceListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onRelativePerformance(e);
    }
}
