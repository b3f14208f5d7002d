package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards dashboard actions unchanged to BisApp.onDashboardMenuClicked; holds no state.
 */
class DashboardItemListener implements ActionListener {

    final BisApp app;

    DashboardItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed on unchanged to the dashboard handler.
        app.onDashboardMenuClicked(e);
    }
}
