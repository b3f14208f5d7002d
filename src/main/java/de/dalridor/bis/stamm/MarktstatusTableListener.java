/*
 * Relays each change event from the window's vector table model to
 * MarktstatusWindow.onTableChanged, which has an empty body.
 */
package de.dalridor.bis.stamm;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

  class MarktstatusTableListener implements TableModelListener
  {
    final MarktstatusWindow window;

    MarktstatusTableListener(MarktstatusWindow window)
    {
      this.window = window;
    }

    @Override
    public void tableChanged(TableModelEvent e)
    {
      window.onTableChanged(e);
    }
  }
