package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards dashboard actions unchanged to BisApp.onDashBoard; holds no state.
 */
class DashBoardListener implements ActionListener {

    final BisApp app;

    DashBoardListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onDashBoard(e);
    }
}
