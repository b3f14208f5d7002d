package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener, der das Ereignis an die BisApp weiterreicht.
 */
class ToolForwardingListener implements ActionListener {
    final BisApp app;

    ToolForwardingListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.handleToolAction(e);
    }
}
