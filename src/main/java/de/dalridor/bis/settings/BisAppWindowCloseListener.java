package de.dalridor.bis.settings;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the closing of the main window to BisApp.onWindowClosing.
 */
class BisAppWindowCloseListener extends WindowAdapter {
    final BisApp app;

    BisAppWindowCloseListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Runs when closing is requested; the event is passed on as received.
        app.onWindowClosing(e);
    }
}
