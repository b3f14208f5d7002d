/*
 * Forwards every property change from MarketFrame's toolbar to handlePropertyChange, where the
 * toolbar actions are handled.
 */
package de.dalridor.bis.stamm;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MarketPropertyListener
  implements PropertyChangeListener
{
  final MarketFrame frame;

  MarketPropertyListener(MarketFrame owner)
  {
    this.frame = owner;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    this.frame.handlePropertyChange(evt);
  }
}
