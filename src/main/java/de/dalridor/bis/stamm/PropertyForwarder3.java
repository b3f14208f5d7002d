/*
 * Forwards every property event of the market-status navigation bar to
 * MarktstatusWindow.handleDataEvent, which reads the action name from it.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

  class PropertyForwarder3 implements PropertyChangeListener
  {
    final MarktstatusWindow window;

    PropertyForwarder3(MarktstatusWindow window)
    {
      this.window = window;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
      window.handleDataEvent(e);
    }

}
