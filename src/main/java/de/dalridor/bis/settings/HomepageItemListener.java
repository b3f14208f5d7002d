/*
 * Relays each action event, unchanged, to the manufacturer handler of the BisApp passed to the
 * constructor.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the menu action to BisApp.onManufacturerClicked.
 */
class HomepageItemListener implements ActionListener {
    final BisApp app;

    HomepageItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onManufacturerClicked(e);
    }
}
