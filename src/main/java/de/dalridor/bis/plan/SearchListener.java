/*
 * Forwards the search button's action to DlgTPlanPos.onSearch, which opens the security search
 * dialog.
 */
package de.dalridor.bis.plan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SearchListener implements ActionListener {

    final DlgTPlanPos owner;

    SearchListener(DlgTPlanPos owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onSearch(evt);
    }
}
