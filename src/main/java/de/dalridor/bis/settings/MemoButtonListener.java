package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to BisApp.onMemoClicked and keeps no state.
 */
class MemoButtonListener implements ActionListener {
    final BisApp app;

    /**
     * Stores the app as given; nothing else is kept.
     */
    MemoButtonListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMemoClicked(e);
    }
}
