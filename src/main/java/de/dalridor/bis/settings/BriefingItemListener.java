package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards briefing actions unchanged to BisApp.onBriefingMenuClicked; holds no own state.
 */
class BriefingItemListener implements ActionListener {
    
    final BisApp app;
    
    BriefingItemListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed on unchanged to the menu handler.
        app.onBriefingMenuClicked(e);
    }
}
