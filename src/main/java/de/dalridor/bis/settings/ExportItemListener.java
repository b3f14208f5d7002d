package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards export actions unchanged to BisApp.onExportClicked; holds no state of its own.
 */
class ExportItemListener implements ActionListener {
    
    final BisApp app;
    
    /**
     * A null app is only noticed when the first action arrives.
     */
    ExportItemListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onExportClicked(e);
    }
}
