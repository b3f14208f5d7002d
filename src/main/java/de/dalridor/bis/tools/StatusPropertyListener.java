/*
 * Passes every property event from the status navigation panel, unchanged, to
 * StatusFrame.handleEvent.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class StatusPropertyListener implements PropertyChangeListener
{

   final StatusFrame frame;

   StatusPropertyListener(StatusFrame frame)
   {
      this.frame = frame;
   }

   @Override
   public void propertyChange(PropertyChangeEvent evt)
   {
      frame.handleEvent(evt);
   }
}
