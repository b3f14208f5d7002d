package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards relative performance actions unchanged to BisApp.onRelativePerformanceMenuClicked; holds no state.
 */
class RelativePerformanceItemListener implements ActionListener {

    final BisApp app;

    /**
     * A null app is accepted here and only fails with a NullPointerException on the first action.
     */
    RelativePerformanceItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onRelativePerformanceMenuClicked(e);
    }
}
