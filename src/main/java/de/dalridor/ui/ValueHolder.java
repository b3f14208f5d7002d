/*
 * Holds one object and tells registered listeners, under property name "obj", when setValue stores
 * a different one.
 */
package de.dalridor.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ValueHolder 
{
  private Object value;  
  private PropertyChangeSupport changes;
  
  public ValueHolder()
  {
    value = null;
    changes = new PropertyChangeSupport(this);
  }

  public void addChangeListener(PropertyChangeListener listener)
  {
    changes.addPropertyChangeListener(listener); 
  }

  public void removeChangeListener(PropertyChangeListener listener)
  {
    changes.removePropertyChangeListener(listener); 
  }


  public Object getValue()
  {
    return value;
  }

  public void setValue(Object value)
  {
    Object oldValue = this.value;
    this.value = value;
    // The reference check skips the same object; PropertyChangeSupport also stays silent when both
    // values are non-null and equal.
    if (this.value != oldValue) changes.firePropertyChange("obj",oldValue,this.value);
  }
}
