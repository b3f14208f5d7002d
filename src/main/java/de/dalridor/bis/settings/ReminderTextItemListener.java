package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards reminder actions unchanged to BisApp.onReminderClicked; holds no own state.
 */
class ReminderTextItemListener implements ActionListener {

    final BisApp app;

    ReminderTextItemListener(final BisApp app) {
        this.app = app;
    }

    /**
     * The event object is passed on as received; nothing is filtered or copied.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        app.onReminderClicked(e);
    }
}
