/*
 * Forwards the Cancel button's action to DlgTPlanPos.onCancel, which records false and closes the
 * dialog.
 */
package de.dalridor.bis.plan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

    final DlgTPlanPos owner;

    CancelListener(DlgTPlanPos owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onCancel(evt);
    }
}
