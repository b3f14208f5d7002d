/*
 * Forwards every property change from LandFrame's toolbar to handlePropertyChange, where the
 * toolbar actions are handled.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class LandPropertyListener
  implements PropertyChangeListener
{
  final LandFrame frame;

  LandPropertyListener(LandFrame owner)
  {
    this.frame = owner;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    this.frame.handlePropertyChange(evt);
  }
}
