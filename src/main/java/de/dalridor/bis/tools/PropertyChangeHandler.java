/*
 * Forwards each property change event unchanged to the CriteriaFrame given at construction by
 * calling its handleChange. It keeps no other state.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeHandler implements PropertyChangeListener {
    
    final CriteriaFrame criteriaFrame;

    PropertyChangeHandler( CriteriaFrame criteriaFrame) {
        this.criteriaFrame = criteriaFrame;
    }

    @Override
    public void propertyChange(final  PropertyChangeEvent event) {
        criteriaFrame.handleChange( event );
    }
    
}
