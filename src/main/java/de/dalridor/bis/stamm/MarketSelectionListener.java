/*
 * Copies the selected market's name into MarketFrame's field whenever the selection lands on a
 * row. Events that leave no row selected, index -1, are ignored.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MarketSelectionListener
  implements ListSelectionListener
{
  final MarketFrame frame;

  MarketSelectionListener(MarketFrame owner)
  {
    this.frame = owner;
  }

  @Override
  public void valueChanged(ListSelectionEvent evt) {
    if (this.frame.table.getSelectedRow() >= 0)
      this.frame.setEditing(true);
  }
}
