package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener, der das Ereignis an die BisApp weiterreicht.
 */
class MenuForwardingListener implements ActionListener {
    final BisApp app;

    MenuForwardingListener(BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.handleMenuAction(e);
    }
}
