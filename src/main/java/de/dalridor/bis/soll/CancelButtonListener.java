/*
 * Forwards cancel-button clicks to DlgSoll.cancel, which records false under "dialogCommand" and
 * closes the dialog.
 */
package de.dalridor.bis.soll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {

    final DlgSoll dialog;

    CancelButtonListener(DlgSoll dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.cancel(e);
    }

}
