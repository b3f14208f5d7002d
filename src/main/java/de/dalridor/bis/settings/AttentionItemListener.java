package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onAttentionMenuClicked and keeps no state.
 */
class AttentionItemListener implements ActionListener {
    final BisApp app;

    AttentionItemListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event object is handed over unchanged to the menu handler.
        app.onAttentionMenuClicked(e);
    }
}
