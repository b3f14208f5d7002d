package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards export actions unchanged to BisApp.onExport; holds no state of its own.
 */
class ExportListener implements ActionListener {
    
    final BisApp app;
    
    ExportListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onExport(e);
    }
}
