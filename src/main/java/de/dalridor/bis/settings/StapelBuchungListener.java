package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards batch booking menu actions unchanged to BisApp.onStapelBuchung.
 */
class StapelBuchungListener implements ActionListener {

    final BisApp app;

    StapelBuchungListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onStapelBuchung(e);
    }
}
