/*
 * Relays each action event, unchanged, to the order types handler of the BisApp passed to the
 * constructor.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OrderTypesItemListener implements ActionListener {
   final BisApp app;

   OrderTypesItemListener(BisApp app) {
      this.app = app;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.app.onOrderTypesClicked(evt);
   }
}
