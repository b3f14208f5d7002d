package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards import actions unchanged to BisApp.onImportClicked; holds no state of its own.
 */
class ImportItemListener implements ActionListener {
    
    final BisApp app;
    
    /**
     * A null app is accepted here and fails only when an action arrives.
     */
    ImportItemListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onImportClicked(e);
    }
}
