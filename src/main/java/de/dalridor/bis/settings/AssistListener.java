package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards assist actions unchanged to BisApp.onAssist; holds no own state.
 */
class AssistListener implements ActionListener {
    
    final BisApp app;
    
    AssistListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onAssist(e);
    }
}
