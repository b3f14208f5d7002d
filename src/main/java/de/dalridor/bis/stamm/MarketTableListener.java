/*
 * Registered on MarketFrame's VectorTableModel, this listener passes each change event to the
 * frame's onTableChanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class MarketTableListener
  implements TableModelListener
{
  final MarketFrame frame;

  MarketTableListener(MarketFrame owner)
  {
    this.frame = owner;
  }

  @Override
  public void tableChanged(TableModelEvent evt) {
    this.frame.onTableChanged(evt);
  }
}
