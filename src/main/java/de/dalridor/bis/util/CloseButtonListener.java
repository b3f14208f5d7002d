/*
 * Passes the close button's action event to the dialog's onCloseClicked, which hides and disposes
 * the dialog.
 */
package de.dalridor.bis.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {
    final DlgCheckerInfo owner;

    CloseButtonListener(DlgCheckerInfo info) {
        owner = info;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.onCloseClicked(event);
    }
}
