/*
 * Relays each action event, unchanged, to the instrument types handler of the BisApp passed to the
 * constructor.
 */
package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InstrumentTypesItemListener implements ActionListener {
   final BisApp app;

   InstrumentTypesItemListener(BisApp app) {
      this.app = app;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.app.onInstrumentTypesClicked(evt);
   }
}
