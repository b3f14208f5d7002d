package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every shortcut action event to the owning app, keeping no state of its own.
 */
class BisAppShortcutListener implements ActionListener {
   final BisApp app;

   BisAppShortcutListener(BisApp app) {
      this.app = app;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      this.app.onShortcutAction(evt);
   }
}
