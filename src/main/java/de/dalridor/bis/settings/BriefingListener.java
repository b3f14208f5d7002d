package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards briefing actions unchanged to BisApp.onBriefing; holds no own state.
 */
class BriefingListener implements ActionListener {
    
    final BisApp app;
    
    BriefingListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onBriefing(e);
    }
}
