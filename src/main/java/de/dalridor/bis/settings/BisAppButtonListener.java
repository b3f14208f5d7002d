package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BisAppButtonListener implements ActionListener {
   final BisApp app;

   BisAppButtonListener(BisApp app) {
      this.app = app;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.app.onButtonAction(evt);
   }
}
