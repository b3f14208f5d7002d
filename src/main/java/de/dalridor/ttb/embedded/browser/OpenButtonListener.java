/*
 * Forwards the open button's action events to onOpenButton, which hands the selected bookmark to
 * the selection and closes.
 */
package de.dalridor.ttb.embedded.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenButtonListener implements ActionListener {

    final BookmarkPanel panel;

    OpenButtonListener(BookmarkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onOpenButton(e);
    }

}
