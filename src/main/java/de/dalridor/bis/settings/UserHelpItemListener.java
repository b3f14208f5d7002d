package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards assist actions unchanged to BisApp.onHelpClicked; holds no own state.
 */
class UserHelpItemListener implements ActionListener {
    
    final BisApp app;
    
    /**
     * The constructor does not check for null; the first help action would throw then.
     */
    UserHelpItemListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onHelpClicked(e);
    }
}
