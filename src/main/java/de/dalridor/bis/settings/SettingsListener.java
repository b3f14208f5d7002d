package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards settings actions unchanged to BisApp.onSettings; holds no own state.
 */
class SettingsListener implements ActionListener
{
    final BisApp app;
    
    SettingsListener(final BisApp app)
    {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) 
    {
        app.onSettings(e);
    }
}
