/*
 * Registered on LandFrame's VectorTableModel, this listener passes each change event to the
 * frame's onTableChanged.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class LandTableListener
  implements TableModelListener
{
  final LandFrame frame;

  LandTableListener(LandFrame owner)
  {
    this.frame = owner;
  }

  @Override
  public void tableChanged(TableModelEvent evt) {
    this.frame.onTableChanged(evt);
  }
}
