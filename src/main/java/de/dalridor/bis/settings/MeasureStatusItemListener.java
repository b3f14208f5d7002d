package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards measure status actions unchanged to BisApp.onMeasureStatusClicked; holds no own state.
 */
class MeasureStatusItemListener implements ActionListener {

    final BisApp app;

    /**
     * The final field binds this listener to one app for its lifetime.
     */
    MeasureStatusItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMeasureStatusClicked(e);
    }
}
