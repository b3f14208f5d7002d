/*
 * Passes every property change event unchanged to the owning frame's onPropertyChange.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeRelay implements PropertyChangeListener {

    final RatingCategoryFrame owner;

    PropertyChangeRelay(RatingCategoryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        owner.onPropertyChange(e);
    }
}
