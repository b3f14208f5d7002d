package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards settings actions unchanged to BisApp.onOptionsClicked; holds no own state.
 */
class SettingsItemListener implements ActionListener
{
    /**
     * Fixed at construction; all settings actions go to this one BisApp instance.
     */
    final BisApp app;
    
    SettingsItemListener(final BisApp app)
    {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) 
    {
        app.onOptionsClicked(e);
    }
}
