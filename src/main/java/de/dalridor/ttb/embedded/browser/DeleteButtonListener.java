/*
 * Forwards the delete button's action events to the panel's onDeleteButton, which removes the
 * selected bookmark and reloads the table.
 */
package de.dalridor.ttb.embedded.browser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteButtonListener implements ActionListener {

    final BookmarkPanel panel;

    DeleteButtonListener(BookmarkPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onDeleteButton(e);
    }

}
