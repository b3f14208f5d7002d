/*
 * Forwards each property change it receives, unchanged, to MemoCategoryWindow.handleDataEvent.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

  class MemoTablePropertyListener implements PropertyChangeListener
  {
    final MemoCategoryWindow window;

    MemoTablePropertyListener(MemoCategoryWindow window)
    {
      this.window = window;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
      window.handleDataEvent(e);
    }

}
