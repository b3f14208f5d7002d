package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to BisApp.onStrategyClicked, keeping no state of its own.
 */
class StrategiesItemListener implements ActionListener {
   /**
    * Fixed at construction; every strategy action reaches this same BisApp instance.
    */
   final BisApp app;

   StrategiesItemListener(BisApp app) {
      this.app = app;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.app.onStrategyClicked(evt);
   }
}
