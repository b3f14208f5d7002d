/*
 * Refills LandFrame's edit fields whenever the selection lands on a row. Events that leave no row
 * selected, index -1, are ignored.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class LandSelectionListener
  implements ListSelectionListener
{
  final LandFrame frame;

  LandSelectionListener(LandFrame owner)
  {
    this.frame = owner;
  }

  @Override
  public void valueChanged(ListSelectionEvent evt) {
    if (this.frame.table.getSelectedRow() >= 0)
      this.frame.setEditing(true);
  }
}
