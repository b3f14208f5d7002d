package de.dalridor.bis.settings;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Forwards resize events of the main window to BisApp.onComponentResized.
 */
class BisAppResizeListener extends ComponentAdapter {
    final BisApp app;

    BisAppResizeListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // Called on each size change; the event is passed on as received.
        app.onComponentResized(e);
    }
}
