/*
 * Forwards every property change from the trading plan frame's toolbar to the frame's handleEvent,
 * which reads the action from the new value.
 */
package de.dalridor.bis.plan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PlanEventRelay implements PropertyChangeListener {
    final TradingPlanFrame parent;
     PlanEventRelay(TradingPlanFrame aWindow) {
        parent = aWindow;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        this.parent.handleEvent(evt);
    }
    
}
