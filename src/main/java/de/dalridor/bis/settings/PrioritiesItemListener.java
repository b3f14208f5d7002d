package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards priorities actions unchanged to BisApp.onPrioritiesClicked; holds no own state.
 */
class PrioritiesItemListener implements ActionListener {

    final BisApp app;

    /**
     * A null app is accepted here and fails only when an action is forwarded.
     */
    PrioritiesItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onPrioritiesClicked(e);
    }
}
