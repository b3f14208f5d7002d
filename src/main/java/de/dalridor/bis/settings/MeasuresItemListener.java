package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards measures actions unchanged to BisApp.onMeasuresMenuClicked; holds no own state.
 */
class MeasuresItemListener implements ActionListener {

    final BisApp app;

    /**
     * A null app fails with NullPointerException only on the first action.
     */
    MeasuresItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMeasuresMenuClicked(e);
    }
}
