/*
 * Watches the zoom view's property changes. For zoom changes, it queues a slider update and
 * reports the change as an image change on the viewer.
 */
package de.dalridor.bis.diary;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ZoomPropertyListener implements PropertyChangeListener {

    final ImageViewerPanel viewer;

    ZoomPropertyListener(ImageViewerPanel v) {
        viewer = v;
    }

    // Zoom changed inside zoom panel; update slider value
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String name = evt.getPropertyName();

        // Names are compared ignoring case. A change to either the zoom level or the zoom factor
        // sets the slider to 100 times the new value.
        if (name.equalsIgnoreCase("zoom_level") || name.equalsIgnoreCase("zoom_factor")) {
            viewer.applyZoom((Double) evt.getNewValue());
            viewer.firePropertyChange(viewer.imageChangedProperty, false, true);
        }
    }

}
