/*
 * Relays each action event, unchanged, to the idea diary menu handler of the BisApp passed to the
 * constructor.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onIdeaDiaryMenuClicked.
 */
class IdeasDiaryItemListener implements ActionListener {
    final BisApp app;

    IdeasDiaryItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onIdeaDiaryMenuClicked(e);
    }
}
