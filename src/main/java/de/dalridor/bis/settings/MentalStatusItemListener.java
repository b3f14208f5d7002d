/*
 * Relays each action event, unchanged, to the mental status handler of the BisApp passed to the
 * constructor.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.onMentalStatusClicked.
 */
class MentalStatusItemListener implements ActionListener {
    final BisApp app;

    MentalStatusItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMentalStatusClicked(e);
    }
}
