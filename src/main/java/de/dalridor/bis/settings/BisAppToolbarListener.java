package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BisAppToolbarListener implements ActionListener {
   final BisApp app;

   BisAppToolbarListener(BisApp app) {
      this.app = app;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.app.onToolbarAction(evt);
   }
}
