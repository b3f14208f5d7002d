/*
 * Forwards the Save button's action to DlgTPlanPos.onSave, which writes the fields back and closes
 * the dialog.
 */
package de.dalridor.bis.plan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener {

    final DlgTPlanPos owner;

    SaveListener(DlgTPlanPos owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onSave(evt);
    }
}
