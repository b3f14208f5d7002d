package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards generic menu actions unchanged to BisApp.onTimeLevelClicked; holds no own state.
 */
class TimeLevelsItemListener implements ActionListener {

    final BisApp app;

    /**
     * A null app is accepted here and only fails on the first action.
     */
    TimeLevelsItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onTimeLevelClicked(e);
    }
}
