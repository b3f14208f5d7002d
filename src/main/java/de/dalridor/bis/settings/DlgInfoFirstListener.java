/*
 * Forwards each action event unchanged to the dialog's onOrderClicked, keeping the dialog's
 * handling logic inside DlgInfo.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgInfoFirstListener implements ActionListener {
   final DlgInfo dialog;

   DlgInfoFirstListener(DlgInfo dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.dialog.onOrderClicked(e);
   }
}
