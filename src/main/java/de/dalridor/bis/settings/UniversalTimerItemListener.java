package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards universal timer actions unchanged to BisApp.onUniversalTimerClicked; holds no own state.
 */
class UniversalTimerItemListener implements ActionListener {

    final BisApp app;

    /**
     * A null app is accepted here and only fails once the first event arrives.
     */
    UniversalTimerItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onUniversalTimerClicked(e);
    }
}
