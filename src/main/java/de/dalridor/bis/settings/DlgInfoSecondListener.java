/*
 * Forwards each action event unchanged to the dialog's onContinueClicked, keeping the dialog's
 * handling logic inside DlgInfo.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgInfoSecondListener implements ActionListener {
   final DlgInfo dialog;

   DlgInfoSecondListener(DlgInfo dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.dialog.onContinueClicked(e);
   }
}
