/*
 * Passes every property event from the priority navigation panel, unchanged, to
 * PriorityFrame2.handleEvent.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PriorityPropertyListener implements PropertyChangeListener
{

    final PriorityFrame2 frame;

    PriorityPropertyListener(PriorityFrame2 frame)
    {
        this.frame = frame;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        frame.handleEvent(evt);
    }
}
