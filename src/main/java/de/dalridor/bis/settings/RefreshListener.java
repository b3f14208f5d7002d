/*
 * Relays each action event it receives to the application's onRefresh handler without inspecting
 * or changing it.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
    
    final BisApp app;
    
    RefreshListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onRefresh(e);
    }
}
