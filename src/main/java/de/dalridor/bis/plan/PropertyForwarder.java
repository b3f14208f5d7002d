/*
 * Passes every property change event from the component it is registered on to
 * StrategyPlanPanel.onPlanEvent, unchanged. The panel registers it on its navigation toolbar.
 */
package de.dalridor.bis.plan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyForwarder implements PropertyChangeListener {
    
    final StrategyPlanPanel planPanel;

    PropertyForwarder(StrategyPlanPanel panel) {
        planPanel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        
        planPanel.onPlanEvent(pce);
    }

}
