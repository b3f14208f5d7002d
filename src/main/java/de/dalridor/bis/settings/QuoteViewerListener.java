/*
 * Relays each action event it receives to the application's onQuoteViewer handler without
 * inspecting or changing it.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuoteViewerListener implements ActionListener {

    final BisApp app;

    QuoteViewerListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onQuoteViewer(e);
    }
}
