/*
 * Shows a modal error dialog on the root frame saying that the recalculation stopped because of an
 * error.
 */
package de.dalridor.bis.settings;

import javax.swing.JOptionPane;

class RecalcErrorNotifier implements Runnable {
   final RecalcThread thread;

   RecalcErrorNotifier(RecalcThread thread) {
      this.thread = thread;
   }

   @Override
   public void run() {
      JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), "Neuberechnung auf Grund eines Fehlers abgebrochen!", "Fehler", 0);
   }
}
