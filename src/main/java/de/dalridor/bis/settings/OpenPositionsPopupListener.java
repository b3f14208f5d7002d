package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onOpenPositionsClicked and keeps no state.
 */
class OpenPositionsPopupListener implements ActionListener {
    final BisApp app;

    /**
     * The event is forwarded as received, including its source and action command.
     */
    OpenPositionsPopupListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onOpenPositionsClicked(e);
    }
}
