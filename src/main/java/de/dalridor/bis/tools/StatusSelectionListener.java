/*
 * Refills StatusFrame's status field whenever the selection lands on a row; a cleared selection,
 * index -1, changes nothing.
 */
package de.dalridor.bis.tools;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class StatusSelectionListener implements ListSelectionListener {

   final StatusFrame frame;

   StatusSelectionListener(StatusFrame frame) {
      this.frame = frame;
   }

   @Override
   public void valueChanged(ListSelectionEvent e) {
      if (frame.table.getSelectedRow() >= 0) {
         frame.setEditing(true);
      }
   }
}
