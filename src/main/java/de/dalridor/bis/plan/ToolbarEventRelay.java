/*
 * Passes each property change from the planning panel's navigation toolbar to the panel's
 * handleEvent, which treats the new value as the action name.
 */
package de.dalridor.bis.plan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ToolbarEventRelay implements PropertyChangeListener {
    final PlanningPanel parent;
    
    ToolbarEventRelay(PlanningPanel aPanel){
        this.parent=aPanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        this.parent.handleEvent(evt);
    }
    
}
