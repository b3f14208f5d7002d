/*
 * Passes every property change it receives to CategoryFrame2's static handleEvent bridge for its
 * frame, without filtering by property name.
 */
package de.dalridor.bis.tools;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class IdeaCategoryPropertyForwarder implements PropertyChangeListener {
    final CategoryFrame2 frame;

    IdeaCategoryPropertyForwarder( CategoryFrame2 frame ) {
        this.frame = frame;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        CategoryFrame2.handleEvent( this.frame, event );
    }
}
