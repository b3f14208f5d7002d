package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BisAppMenuListener implements ActionListener {
   final BisApp app;

   BisAppMenuListener(BisApp app) {
      this.app = app;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.app.onMenuAction(evt);
   }
}
