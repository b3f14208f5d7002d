package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards refresh actions unchanged to BisApp.onRecalcClicked; holds no own state.
 */
class UpdateResultsItemListener implements ActionListener {
    
    final BisApp app;
    
    /**
     * Set once by the constructor; every refresh action goes to this same BisApp.
     */
    UpdateResultsItemListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onRecalcClicked(e);
    }
}
