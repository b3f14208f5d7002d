/*
 * Forwards every property change event unchanged to the owning CategoryFrame's handleEvent method.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CategoryPropertyListener implements PropertyChangeListener {

    final CategoryFrame owner;

    CategoryPropertyListener(CategoryFrame owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        owner.handleEvent(e);
    }
}
