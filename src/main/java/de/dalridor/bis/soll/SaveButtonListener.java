/*
 * Forwards save-button clicks to DlgSoll.applySoll, which writes the form into the row and closes.
 */
package de.dalridor.bis.soll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonListener implements ActionListener {

    final DlgSoll dialog;

    SaveButtonListener(DlgSoll dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.applySoll(e);
    }

}
