package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards quote viewer actions unchanged to BisApp.onDiaryFromMenuClicked; holds no own state.
 */
class CsvViewerItemListener implements ActionListener {

    final BisApp app;

    CsvViewerItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed on unchanged to the diary menu handler.
        app.onDiaryFromMenuClicked(e);
    }
}
