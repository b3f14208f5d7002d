/*
 * Shows a modal information dialog on the root frame saying that the recalculation has finished.
 */
package de.dalridor.bis.settings;

import javax.swing.JOptionPane;

class RecalcSuccessNotifier implements Runnable {
   final RecalcThread thread;

   RecalcSuccessNotifier(RecalcThread thread) {
      this.thread = thread;
   }

   @Override
   public void run() {
      JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), "Neuberechnung abgeschlossen!", "Info", 1);
   }
}
