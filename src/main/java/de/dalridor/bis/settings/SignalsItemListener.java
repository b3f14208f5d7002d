/*
 * Passes each action event unchanged to BisApp.onSignalClicked; the final app reference is its
 * only state.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SignalsItemListener implements ActionListener {
   final BisApp app;

   SignalsItemListener(BisApp app) {
      this.app = app;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.app.onSignalClicked(evt);
   }
}
