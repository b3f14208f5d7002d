/*
 * Forwards the done button's action events to the panel's onDoneButton, which hides and disposes
 * the dialog.
 */
package de.dalridor.ttb.embedded.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DoneButtonListener implements ActionListener {

    final BookmarkPanel panel;

    DoneButtonListener(BookmarkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onDoneButton(e);
    }

}
