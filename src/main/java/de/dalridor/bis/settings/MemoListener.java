/*
 * Relays each action event it receives to the application's onMemo handler without inspecting or
 * changing it.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MemoListener implements ActionListener {
    
    final BisApp app;
    
    MemoListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMemo(e);
    }
}
