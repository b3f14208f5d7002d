/*
 * Passes each property event, with the CategoryPanel it holds, to the static
 * CategoryPanel.handleEvent.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TargetPropertyListener implements PropertyChangeListener
{

    final CategoryPanel panel;

    TargetPropertyListener(CategoryPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        CategoryPanel.handleEvent(panel, evt);
    }
}
