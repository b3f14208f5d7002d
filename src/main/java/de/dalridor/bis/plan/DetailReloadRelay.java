/*
 * Registered by the planning panel on its detail panel's modelaction property; each such event
 * makes the panel reload the details for the selected row.
 */
package de.dalridor.bis.plan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DetailReloadRelay implements PropertyChangeListener {
    final PlanningPanel parent;
    
    DetailReloadRelay(PlanningPanel aPanel){
        this.parent=aPanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        this.parent.loadDetails(true);
    }
    
}
