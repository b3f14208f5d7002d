package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions unchanged to BisApp.onNoop; holds no own state.
 */
class NoopListener implements ActionListener {

    final BisApp app;

    NoopListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onNoop(e);
    }
}
