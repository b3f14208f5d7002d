package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards memo actions unchanged to BisApp.onMemoMenuClicked; holds no own state.
 */
class MemoManagementItemListener implements ActionListener {
    
    final BisApp app;
    
    /**
     * A null app is accepted here and fails when an action is forwarded.
     */
    MemoManagementItemListener(final BisApp app) {
        this.app = app;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onMemoMenuClicked(e);
    }
}
