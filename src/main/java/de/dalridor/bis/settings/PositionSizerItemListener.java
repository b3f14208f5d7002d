package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards position size calculator actions unchanged to BisApp.onPositionSizeClicked; holds no
 * own state.
 */
class PositionSizerItemListener implements ActionListener {

    final BisApp app;

    /**
     * The app is fixed for the listener's lifetime, because the field is final.
     */
    PositionSizerItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onPositionSizeClicked(e);
    }
}
