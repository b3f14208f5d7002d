package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards importance actions unchanged to BisApp.onImportanceClicked; holds no own state.
 */
class ImportanceItemListener implements ActionListener {

    final BisApp app;

    /**
     * The final field keeps the listener bound to one app instance.
     */
    ImportanceItemListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onImportanceClicked(e);
    }
}
