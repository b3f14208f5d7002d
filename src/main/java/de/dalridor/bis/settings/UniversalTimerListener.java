package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each timer tick unchanged to BisApp.onUniversalTimer; holds no own state.
 */
class UniversalTimerListener implements ActionListener {

    final BisApp app;

    UniversalTimerListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onUniversalTimer(e);
    }
}
