/*
 * Forwards search-button clicks to DlgSoll.openSearch, which opens a modal search dialog that
 * shares the KeyModel bus.
 */
package de.dalridor.bis.soll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchButtonListener implements ActionListener {

    final DlgSoll dialog;

    SearchButtonListener(DlgSoll dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.openSearch(e);
    }

}
