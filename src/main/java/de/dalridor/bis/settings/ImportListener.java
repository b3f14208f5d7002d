package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards import actions unchanged to BisApp.onImport; holds no state of its own.
 */
class ImportListener implements ActionListener {
    
    final BisApp app;
    
    ImportListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onImport(e);
    }
}
