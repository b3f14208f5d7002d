/*
 * Forwards property changes of the shared path model to ImportPanel.onPathChanged, which copies
 * the chosen path into the path field.
 */
package de.dalridor.bis.importer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PathChangeListener implements PropertyChangeListener {

    final ImportPanel importPanel;

    PathChangeListener(ImportPanel dialog) {
        importPanel = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        importPanel.onPathChanged(evt);
    }
}
