package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards importance actions unchanged to BisApp.onImportance; holds no own state.
 */
class ImportanceListener implements ActionListener {

    final BisApp app;

    ImportanceListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onImportance(e);
    }
}
