/*
 * Relays property changes from the KeyModel created in chooseFile to
 * ImageViewerPanel.onImageChanged, which loads the newly chosen file.
 */
package de.dalridor.bis.diary;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ImageChangeListener implements PropertyChangeListener {

    final ImageViewerPanel viewer;

    ImageChangeListener(ImageViewerPanel v) {
        viewer = v;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        viewer.onImageChanged(event);
    }
}
